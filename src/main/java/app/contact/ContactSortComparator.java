/*
 * Compares either contacts or plain numbers, chosen by kind. Kind 0 casts both elements to
 * ContactModel and orders them by their lastUsedOn text, trimmed at both ends of characters at or
 * below space. Every other kind casts them to Double and uses Double.compareTo. A null lastUsedOn
 * on either side makes the pair compare equal.
 */
package app.contact;

import com.talvatec.data.ContactModel;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class ContactSortComparator implements Comparator
{
    public ContactSortComparator(int t) {
        kind = t;
    }

    /**
     * Fixed at construction: 0 means contact timestamps and any other value means Double elements,
     * so the sorted list must hold the matching type or the casts throw ClassCastException.
     */
    public final int kind;


    @Override
    public final int compare(Object oa, Object ob) {
        switch(kind) {
            default:
                // Double.compareTo puts -0.0 before 0.0 and NaN after every other value, unlike
                // the < operator.
                return ((Double)oa).compareTo((Double)ob);
            case 0:
                String a = ((ContactModel)oa).getLastUsedOn();
                String b = ((ContactModel)ob).getLastUsedOn();
                if (a != null && b != null) {
                    // strip characters up to ' ' from both ends before comparing
                    int length = a.length() - 1,
                            start = 0;
                    boolean pad = false;
                    // For " x ", start stops at 1 and length at 1, leaving "x".
                    while(start <= length) {
                        boolean empty;
                        if (pad == false) {
                            empty = Intrinsics.compare(a.charAt(start), 32) <= 0;
                            if (empty)
                                start++;
                            else
                                pad = true;
                        } else {
                            empty = Intrinsics.compare(a.charAt(length), 32) <= 0;
                            if (empty)
                                length--;
                            else
                                break;
                        }
                    }
                    a = a.subSequence(start, length + 1).toString();
                    length = b.length() - 1;
                    start = 0;
                    pad = false;
                    while(start <= length) {
                        boolean empty;
                        if (pad == false) {
                            empty = Intrinsics.compare(b.charAt(start), 32) <= 0;
                            if (empty)
                                start++;
                            else
                                pad = true;
                        } else {
                            empty = Intrinsics.compare(b.charAt(length), 32) <= 0;
                            if (empty)
                                length--;
                            else
                                break;
                        }
                    }
                    // This is a character-by-character comparison, so timestamps sort by time only
                    // if their text format sorts the same way.
                    return a.compareTo(b.subSequence(start, length + 1).toString());
                }
                return 0;
        }

    }

}
