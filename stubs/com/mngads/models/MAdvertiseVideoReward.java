// Stand-in for the MNG/Bluestack ads SDK (not served by any registry): called members only; no ad server is reached, so a load ends in a failure.
package com.mngads.models;

public class MAdvertiseVideoReward {
    private final String type;
    private final double amount;

    public MAdvertiseVideoReward(String type, double amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public double getAmount() {
        return amount;
    }
}
