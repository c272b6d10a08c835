/*
 * Stand-in for the maker's shared synchronisation library (not available): update date
 * comparison, where a missing date is older than any date.
 */
package fr.lorlerex.common.synchro.dao;

import java.sql.Timestamp;

public class Daos {

    public static int compareUpdateDates(Timestamp updateDate1, Timestamp updateDate2) {
        if (updateDate1 == null || updateDate2 == null) {
            return updateDate1 == updateDate2 ? 0 : updateDate1 == null ? -1 : 1;
        }
        return updateDate1.compareTo(updateDate2);
    }
}
