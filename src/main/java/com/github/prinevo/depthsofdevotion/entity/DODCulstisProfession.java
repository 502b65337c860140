/*
 * Lists the four professions and converts between them and the lowercase ids used in saved data.
 */
package com.github.prinevo.depthsofdevotion.entity;

import java.util.Locale;

public enum DODCulstisProfession {
    CULTIST,
    DOCTOR,
    TRADER,
    QUARRYMAN;

    public String id() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Matches either the lowercase id or the enum name, ignoring case, so "trader" and "TRADER"
     * both give TRADER; null or unknown text gives CULTIST.
     */
    public static DODCulstisProfession byName(String value) {
        for (DODCulstisProfession profession : values()) {
            if (profession.id().equalsIgnoreCase(value) || profession.name().equalsIgnoreCase(value)) {
                return profession;
            }
        }
        return CULTIST;
    }
}
