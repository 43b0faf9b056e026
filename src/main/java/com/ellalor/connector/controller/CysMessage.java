/*
 * Turns request data into a fixed-width text record and builds placeholder responses, using
 * MsgField layouts keyed by position. buildData walks the layout in order and pads or zero-fills
 * each field from the request map, looked up by the field's back name. getMessage puts a
 * fixed-width header of date, user, terminal, timeout and routing fields in front of that data.
 * buildResponse copies each layout field's value into a map with a success status. All methods are
 * static and keep no state.
 */
package com.ellalor.connector.controller;

import com.ellalor.connector.model.MsgField;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class CysMessage{

    public static HashMap<String, Object> buildResponse(HashMap<Integer, MsgField> fields, HashMap<String, Object> response){

        // Each field's back name becomes a key holding its stored value; if two fields share a
        // back name, the one visited later wins. The status keys are put afterwards, so they
        // override any field named STATUS, ERROR or ERROR_DESC.
        HashMap<String,Object> message = new HashMap<String,Object>();


        // armamos response
        fields.forEach((k,v)-> message.put(v.getBackName(), v.getValue())   );

        message.put("STATUS", "SUCCESS");
        message.put("ERROR", "");
        message.put("ERROR_DESC","");
        return message;

    }

    public static String buildData(HashMap<Integer, MsgField> fields,
                                   HashMap<String, Object> request) {
        StringBuilder message = new StringBuilder();
        int index = 0;
        // The loop only counts fields; each pass looks up keys 1, 2 and so on up to the map size,
        // so the layout must be keyed by contiguous positions from 1, or get returns null and the
        // next line fails.
        for (MsgField item : fields.values()) {
            // get item of field based in current position

            index++;
            MsgField field = fields.get(index);
            // The width is the integer part of the length and the digits after the point give the
            // decimal count, so a length printed as 7.2 means width 7 with 2 decimals.
            int length = (int) field.getLength();

            // the decimal part of the length gives the number of decimals
            String lengthString = String.valueOf(field.getLength());
            System.out.print(lengthString);
            String[] parts = lengthString.split("\\.",2);
            System.out.print("Parts:" + parts.length + "\n");
            System.out.print("Parte entera: " + parts[0] + " Parte decimal: "+ parts[1] + "\n");

            int decimals = Integer.valueOf(parts[1]);
            Object value = request.get(field.getBackName());

            String format = "";


            switch (field.getType()) {
                case "J":
                case "N":
                    if (value == null) value = "0.00";
                    // Rounds half up to the decimal count and writes the number as zero-filled
                    // digits with no point: "12.345" with width 7 and 2 decimals gives 1235,
                    // written as 0001235.
                    BigDecimal fieldValueBigDecimal = new BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP);
                    // Widths here and below are minimums: String.format pads but never truncates,
                    // so a longer value widens the record.
                    format = "%0" + length + "d";
                    message.append(String.format(format, fieldValueBigDecimal.unscaledValue()));
                    break;
                case "S":
                case "K":
                case "M":
                case "E":
                    // The default is the string "0", so it takes the text branch below and is
                    // left-aligned with spaces, not zero-filled.
                    if (value == null) {value = "0";}
                    switch (value.getClass().getSimpleName()) {
                        case "Integer":
                        case "Long":
                            format = "%0" + length + "d";
                            message.append(String.format(format, value));
                            break;
                        case "Float":
                            // Scales by ten to the power of decimals and then rounds, so 1.5 with
                            // 2 decimals gives 150.
                            Float fieldValueFloat = (float) ((Float) value * ((decimals == 0)? 1.0 : Math.pow(10.0, decimals)));
                            format = "%0" + length + "d";
                            message.append(String.format(format, Math.round(fieldValueFloat)));
                            break;
                        case "Double":
                            BigDecimal fieldValueBigDecimalDouble = new BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP);
                            format = "%0" + length + "d";
                            message.append(String.format(format, fieldValueBigDecimalDouble.unscaledValue()));
                            break;
                        default:
                            format = "%-" + length + "s";
                            message.append(String.format(format, value ));
                            break;
                    }
                    break;
                case "B":
                    BigDecimal fieldValueBigB;
                    int sizeField;
                    if (value == null || value.toString().length() < 1) {
                        fieldValueBigB = new BigDecimal("0.00").setScale(decimals, RoundingMode.HALF_UP);
                    } else {
                        fieldValueBigB = new BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP);
                    }
                    // This type takes one more digit than the width: width 5, 2 decimals and "3.1"
                    // give 310, written as 000310.
                    sizeField = (length + 1);
                    format = "%0" + sizeField + "d";
                    message.append(String.format(format, fieldValueBigB.unscaledValue()));
                    break;
                default:
                    // Any other type is treated as text: null becomes a single space, which is
                    // left-aligned and padded to the width.
                    if (value == null) value = " ";
                    format = "%-" + length + "s";
                    message.append(String.format(format, value ));
                    break;

            }
        }
        return message.toString();
    }

    public static String getMessage(Date date, String user, String terminal, Integer timeOut, String executionType,      
                                    String transaction, String application, String source, String logLevel, String data, Long size){
   
        String pattern = "yyyy/MM/ddHH:mm:ss";
        StringBuffer message;
        if (date!=null){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            message = new StringBuffer(simpleDateFormat.format(date));
        }else{
            message = new StringBuffer("                  ");
        }
        if (user != null){
            message.append(String.format("%-8s", user));
        }else{
            message.append(String.format("%8s", " "));
        }
        if (terminal!=null){
            message.append(String.format("%-4s", terminal));
        }else{
            message.append(String.format("%-4s", " "));
        }
        // A null timeout is written as 00100 and a null execution type as D.
        if (timeOut!=null){
            message.append(String.format("%05d",timeOut));
        }else{
            message.append(String.format("%05d", 100));
        }
        if (executionType!=null){
            message.append(String.format("%1s",executionType));
        }else{
            message.append(String.format("%1s","D"));
        }
        // With no size given, the data length is used, so data must not be null in that case; 35
        // characters of data give 0035.
        if (size==null){
            message.append(String.format("%04d",data.length()));
        }else{
            message.append(String.format("%04d",size));
        }        
        if (transaction!=null){
            message.append(String.format("%-8s",transaction));
        }else{
            message.append(String.format("%8s"," ")); //8
        }
        if (application!=null){
                    message.append(String.format("%-2s",application)); //2
        }else{
            message.append(String.format("%2s"," "));
        }
        if (source!=null){
            message.append(String.format("%-40s",source)); //40
        }else{
            message.append(String.format("%40s"," "));
        }
        message.append(String.format("%1s",logLevel));
        if (data!=null) message.append(data);

        return message.toString();
    }
}
