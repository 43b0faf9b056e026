/*
 * Passes when the Spring application context starts without error.
 */
package com.ellalor.connector;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class CysconnectorApplicationTests {

	@Test
	void contextLoads() {
	}

}
