package com.game.main;

import java.util.HashMap;
import java.util.Map;

/**
 * One pay point of the pay data file: name, price in fen, and the pay id for each SIM code
 * (5 China Mobile, 6 China Unicom, 7 China Telecom).
 */
public class PayEntity {
    private final String name;
    private final int price;
    /**
     * Keyed by SIM code, so getPayId is null for an operator with no id, code 0 included.
     */
    private final Map<Integer, String> payIds = new HashMap<>();

    public PayEntity(String name, int price) {
        this.name = name;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public void setPayId(int simCode, String payId) {
        payIds.put(simCode, payId);
    }

    public String getPayId(int simCode) {
        return payIds.get(simCode);
    }
}
