/*
 * Regenerates R.java with aapt into a temp directory, parses it into a map of "Type.name" to id,
 * then checks every public field of every nested class of the compiled R against that map.
 */
package cn.elrozo.ifyoudog;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class RTest {
    @Test
    public void everyIdNamesItsResource() throws Exception {
        Path dir = Files.createTempDirectory("r");
        // Framework resources are passed with -I so android references resolve; a nonzero exit
        // fails the test.
        Process aapt = new ProcessBuilder("aapt", "package", "-J", dir.toString(), "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk").start();
        assertEquals(0, aapt.waitFor());
        Map<String, Integer> ids = new HashMap<>();
        // Group 1 matches a class header, groups 2 and 3 a field name and its hex value.
        Matcher m = Pattern.compile("class (\\w+)|int (\\w+)=0x(\\w+);").matcher(Files.readString(dir.resolve("R.java")));
        String type = null;
        while (m.find()) {
            // Fields are keyed under the latest class header seen.
            if (m.group(1) != null) type = m.group(1);
            else ids.put(type + "." + m.group(2), Integer.parseUnsignedInt(m.group(3), 16));
        }
        // A field absent from the map gets null and fails.
        for (Class<?> c : R.class.getClasses())
            for (Field f : c.getFields())
                assertEquals(c.getSimpleName() + "." + f.getName(), ids.get(c.getSimpleName() + "." + f.getName()), f.get(null));
    }
}
