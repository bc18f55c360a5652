package notice;

import common.DataMessage;

/**
 * Takes the notices of tournament packet -62. The client has no place to show them yet, so they
 * go to the console.
 */
public class NoticeCenter {
    private static NoticeCenter instance = new NoticeCenter();

    public static final NoticeCenter getInstance() {
        return instance;
    }

    public final void show(DataMessage notice) {
        System.out.println("Notice: " + notice);
    }
}
