/*
 * Holds this node's id, which Spring injects at startup from the required property das.node-id.
 */
package com.valdanix.das;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * DAS节点配置
 */
@Component
public class DasConfig {

    @Value("${das.node-id}")
    private String dasNodeId;

    public String getDasNodeId() {
        return dasNodeId;
    }
}
