/*
 * Packages the resources with aapt, dumps the resource table, and checks that each int id field of
 * R appears there with its value.
 */
package com.calvitia.colorshapetounlockdoll;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
	/**
	 * Merges stderr into the returned output so that a nonzero exit fails with aapt's messages.
	 */
	static String run(String... command) throws Exception {
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(out, 0, p.waitFor());
		return out;
	}

	@Test
	public void aaptGivesEachResourceItsIdInR() throws Exception {
		run("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res", "-F", "target/resources.ap_");
		// Dots become underscores so that dotted resource names and the package prefix match R's
		// field spelling.
		String dump = run("aapt", "dump", "resources", "target/resources.ap_").replace('.', '_');
		for (Class<?> type : R.class.getClasses())
			for (Field f : type.getFields())
				if (f.getType() == int.class && type != R.styleable.class)
					assertTrue(f.getName(), dump.contains(String.format("0x%08x com_calvitia_colorshapetounlockdoll:%s/%s:", f.getInt(null), type.getSimpleName(), f.getName())));
	}
}
