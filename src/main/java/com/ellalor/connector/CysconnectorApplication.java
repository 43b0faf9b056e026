package com.ellalor.connector;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Spring Boot component scanning starts from this package, so beans outside com.ellalor.connector
 * are not picked up.
 */
@SpringBootApplication
public class CysconnectorApplication {

	/**
	 * Entry point that hands the command-line arguments to Spring Boot.
	 */
	public static void main(String[] args) {
		SpringApplication.run(CysconnectorApplication.class, args);
	}

}
