/*
 * Holds one saved bank card as plain data, with a getter and setter for its id, bank name and card
 * number; cardNo is kept exactly as the text received.
 */
package com.lanlatix.bean;

/**
 * One bank card of MSG_BANKCARD_LIST_REQ "bankCardList".
 */
public class MyBankModel {

    private String id;
    private String bankName;
    private String cardNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
