package com.lanlatix.bean;

/**
 * One card of MSG_GET_CARD_LIST_REQ "list" (fuel card number and its type).
 */
public class CarNumberBean {

    private String id;
    private String cardNo;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
