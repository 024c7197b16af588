/*
 * Checks that FontSpec has value equality fit for a HashMap key: a spec built from an equal but
 * separate base Font finds the cached derived font, while a spec that differs only in size, or
 * only in style, misses.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Font;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;

class FontSpecTest {
    @Test
    void worksAsACacheKey() {
        Font base = new Font(Font.DIALOG, Font.PLAIN, 12);
        Map<FontSpec, Font> cache = new HashMap<FontSpec, Font>();
        Font bold = base.deriveFont(Font.BOLD, 14f);
        cache.put(new FontSpec(base, Font.BOLD, 14f), bold);
        assertEquals(bold, cache.get(new FontSpec(new Font(Font.DIALOG, Font.PLAIN, 12), Font.BOLD, 14f)));
        assertNull(cache.get(new FontSpec(base, Font.BOLD, 15f)));
        assertNull(cache.get(new FontSpec(base, Font.ITALIC, 14f)));
    }
}
