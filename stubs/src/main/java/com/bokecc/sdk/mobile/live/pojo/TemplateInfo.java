/*
 * Stand-in for the CC (bokecc) live SDK's TemplateInfo, which is not served: which parts a room shows, "1" for
 * shown (chat, questions, document).
 */
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
    private String chatView;
    private String qaView;
    private String pdfView;

    public TemplateInfo(String chatView, String qaView, String pdfView) {
        this.chatView = chatView;
        this.qaView = qaView;
        this.pdfView = pdfView;
    }

    public String getChatView() {
        return chatView;
    }

    public String getQaView() {
        return qaView;
    }

    public String getPdfView() {
        return pdfView;
    }
}
