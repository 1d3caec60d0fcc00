package app.feedback.handlers;

import com.talvatec.data.QuestionModel;

import java.io.File;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 sorts QuestionModel items by ascending position. Any other mode sorts File objects by
 * name, latest first (the report store's session-file order, whose comparator is private there).
 */
public final class FeedbackOrderComparator implements Comparator<Object> {
    public final int mode;

    public FeedbackOrderComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (mode) {
            case 0:
                QuestionModel quetion1 = (QuestionModel) o1;
                QuestionModel quetion2 = (QuestionModel) o2;
                // A null element makes the comparison throw rather than being ordered.
                Intrinsics.checkNotNull(quetion1);
                int position = quetion1.getPosition();
                Intrinsics.checkNotNull(quetion2);
                return Intrinsics.compare(position, quetion2.getPosition());
            default:
                File f1 = (File) o1;
                File f2 = (File) o2;

                return f2.getName().compareTo(f1.getName());
        }
    }
}
