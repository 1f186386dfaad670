/*
 * Boots the Spring context, scanning every com.valdanix package, then fetches the TCP Server bean
 * and starts it.
 */
package com.valdanix.et100.das;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.ComponentScan;

@SpringBootApplication
@ComponentScan("com.valdanix")
public class Et100DasApplication {
    
    public static void main(String[] args) {
        ApplicationContext ctx = SpringApplication.run(Et100DasApplication.class, args);
        // Server must be a bean found by that scan, or getBean throws.
        Server server = ctx.getBean(Server.class);
        server.start();
    }
    
}
