package com.evtaza.connectworld.luckynumber.entity;

/** A lucky number (0..27) and what a winning bet on it pays. */
public class OddsBean {
    private int number;
    private double odd;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public double getOdd() {
        return odd;
    }

    public void setOdd(double odd) {
        this.odd = odd;
    }
}
