/*
 * Static helpers that give a class's full name or the part after its last dot; for example, a.b.C
 * gives C.
 */
package app.tournament;

public class ClassNames {
    public static final String getClassName(Class cls) {
        return cls.getName();
    }

    public static final String getSimpleClassName(Class cls) {
        String cname = getClassName(cls);
        return cname.substring(cname.lastIndexOf(".") + 1);
    }
}
