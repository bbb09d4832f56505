/*
 * Round-trips a small folder through Util.zip and Util.jar and back through Util.unzip, expecting
 * both archives to restore the same files at the same paths, with the jar also carrying a
 * manifest.
 */
package org.meltaro.consumerfactory_imp.rose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilTest {
	
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	
	@Test
	public void zippedAndJarredFoldersUnzipToTheSameFiles() throws Exception {
		File source = tmp.newFolder("source");
		// The nested WEB-INF/web.xml checks that subfolder paths survive the round trip, not only
		// top-level files.
		new File(source, "WEB-INF").mkdirs();
		Files.writeString(new File(source, "WEB-INF/web.xml").toPath(), "<web-app/>");
		Files.writeString(new File(source, "index.txt").toPath(), "rose");
		
		Util.zip(source.getPath(), new File(tmp.getRoot(), "a.war").getPath());
		Util.unzip(new File(tmp.getRoot(), "a.war").getPath(), tmp.newFolder("unzipped").getPath());
		Util.jar(source.getPath(), new File(tmp.getRoot(), "a.jar").getPath());
		Util.unzip(new File(tmp.getRoot(), "a.jar").getPath(), tmp.newFolder("unjarred").getPath());
		
		for (String copy: new String[] {"unzipped", "unjarred"}) {
			File root = new File(tmp.getRoot(), copy);
			assertEquals("<web-app/>", Files.readString(new File(root, "WEB-INF/web.xml").toPath()));
			assertEquals("rose", Files.readString(new File(root, "index.txt").toPath()));
		}
		// Only the unjarred copy is checked for META-INF/MANIFEST.MF; the test does not check
		// whether the zipped copy has one.
		assertTrue(new File(tmp.getRoot(), "unjarred/META-INF/MANIFEST.MF").isFile());
	}
}
