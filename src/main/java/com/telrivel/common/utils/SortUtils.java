/*
 * Orders notes by date, earliest first, parsing each note's date string with BaseUtils; notes
 * whose date parses to null sort before all others.
 */
package com.telrivel.common.utils;

import com.telrivel.common.model.Note;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;

public class SortUtils {

    /**
     * Both dates are parsed again on every comparison, so sorting n notes parses strings on the
     * order of n log n times.
     */
    public static Comparator<Note> NotesComparator = new Comparator<Note>() {
        @Override
        public int compare(Note o1, Note o2) {
            DateTime date1 = BaseUtils.getDateFromStringDateResponse(o1.date);
            DateTime date2 = BaseUtils.getDateFromStringDateResponse(o2.date);
            if (date1 == null && date2 == null) return 0;
            if (date1 == null) return -1; //notes without a date sort first
            if (date2 == null) return 1;
            return date1.compareTo(date2);
        }
    };

    /**
     * Sorts the given list in place and returns that same list, so the caller's reference sees the
     * new order; a list that cannot be modified makes Collections.sort throw.
     */
    public static List<Note> sortNotesByDate(List<Note> listToSort) {
        Collections.sort(listToSort, NotesComparator);
        return listToSort;
    }
}
