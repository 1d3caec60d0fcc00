/*
 * Orders contact records by name. Each name is trimmed at both ends of characters at or below
 * space (code 32), then compared with String.compareTo, which is case-sensitive: "  Bob" equals
 * "Bob ", but "bob" sorts after "Zed".
 */
package app.contact;

import com.talvatec.data.ContactModel;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

/**
 * This is a raw Comparator, so any element that is not a ContactModel fails with
 * ClassCastException at the casts below.
 */
public final class ContactNameComparator implements Comparator
{
    @Override
    public final int compare(Object oa, Object ob) {
        String a = ((ContactModel)oa).getName();
        String b = ((ContactModel)ob).getName();
        // Contacts with no name sort before named ones.
        if(a != null && b != null) {
            // strip characters up to ' ' from both ends before comparing
            int length = a.length() - 1,
                    start = 0;
            boolean pad = false;
            // Leading blanks advance start until the first visible character sets pad, and then
            // trailing blanks pull length back. For " ab ", start ends at 1 and length at 2,
            // giving "ab". An all-blank name leaves start one past length, giving "".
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
            return a.compareTo(b.subSequence(start, length + 1).toString());
        }
        // At least one name is null here: both null gives 0, only a null gives -1, and only b null
        // gives 1.
        return a == null ? (b == null ? 0 : -1) : 1;
    }

}
