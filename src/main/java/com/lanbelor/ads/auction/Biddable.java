package com.lanbelor.ads.auction;

/**
 * An ad that takes part in an auction with the eCPM of its bid: its bid listeners hear when the bid
 * is known, and it is told whether it won or lost.
 */
public interface Biddable extends EcpmProvider {
    void notifyWinner(double winningPrice);

    void notifyLoss(String adId, double lossPrice, String winner, double winningPrice);

    void setPrice(double price);

    void addListener(BiddingListener listener);
}
