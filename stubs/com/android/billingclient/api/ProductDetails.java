// Stand-in for Google Play Billing ProductDetails: the stand-in store prices a subscription from its id ("weekly7" -> $6.99 a week; "trial" adds a free first phase).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProductDetails {
    private static final Pattern PERIOD = Pattern.compile("(week|month|year)[a-z]*(\\d*)");
    private static final Pattern TRIAL = Pattern.compile("(^|[._])trial([._]|$)");

    private final String productId;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    private ProductDetails(String productId, List<SubscriptionOfferDetails> offers) {
        this.productId = productId;
        this.subscriptionOfferDetails = offers;
    }

    /**
     * The subscription the stand-in store sells under this id, or null when the id names no period
     * (week, month or year). A number after the period word is the price rounded up to whole
     * dollars ("monthly20" costs $19.99); without one a week costs $4.99, a month $9.99 and a year $29.99.
     */
    static ProductDetails subscription(String productId) {
        // Play Billing takes price and period from the store, while this stub derives both from
        // the id.
        Matcher period = PERIOD.matcher(productId.toLowerCase(Locale.ROOT));
        if (!period.find()) {
            return null;
        }
        String unit = period.group(1);
        long dollars = period.group(2).isEmpty()
                ? (unit.equals("week") ? 5 : unit.equals("month") ? 10 : 30)
                : Long.parseLong(period.group(2));
        String billingPeriod = "P1" + Character.toUpperCase(unit.charAt(0));
        List<PricingPhase> phases = new ArrayList<>();
        boolean trial = TRIAL.matcher(productId.toLowerCase(Locale.ROOT)).find();
        if (trial) {
            phases.add(new PricingPhase(0L, "Free", "USD", unit.equals("week") ? "P3D" : "P7D"));
        }
        // For "weekly7", the period word is "week" and the number is 7, so the price is 7,000,000
        // minus 10,000, that is 6,990,000 micros, shown as "$6.99" per "P1W".
        long micros = Math.max(0L, dollars * 1_000_000L - 10_000L);
        phases.add(new PricingPhase(micros, String.format(Locale.US, "$%.2f", micros / 1_000_000.0), "USD", billingPeriod));
        String offerToken = productId + (trial ? ":trial" : ":base");
        return new ProductDetails(productId, Collections.singletonList(new SubscriptionOfferDetails(offerToken, new PricingPhases(phases))));
    }

    public String getProductId() {
        return productId;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId=" + productId + ", type=subs}";
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = Collections.unmodifiableList(pricingPhaseList);
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    /**
     * Unlike Play Billing, this class has no getBillingPeriod, recurrence mode or cycle count, so
     * the period shows only in toString.
     */
    public static final class PricingPhase {
        private final long priceAmountMicros;
        private final String formattedPrice;
        private final String priceCurrencyCode;
        private final String billingPeriod;

        PricingPhase(long priceAmountMicros, String formattedPrice, String priceCurrencyCode, String billingPeriod) {
            this.priceAmountMicros = priceAmountMicros;
            this.formattedPrice = formattedPrice;
            this.priceCurrencyCode = priceCurrencyCode;
            this.billingPeriod = billingPeriod;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        @Override
        public String toString() {
            return formattedPrice + "/" + billingPeriod;
        }
    }
}
