package com.alipay.tscenter.biz.rpc.report.general.model;

/**
 * Stand-in for the report service's request model, outside code that is not served: only the
 * members the project sets.
 */
public class DataReportRequest {
    private String type;
    private String content;

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
