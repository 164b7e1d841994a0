/*
 * Exports a property built by FSATemplateTest. Its automaton is written as a .per file, which
 * VisualizeArtifactTest reads back as a DOT graph, and as a .qre RE text; its LaTeX text is
 * written along with a .dot graph file. A property with an unanswered behavior option must be
 * refused with NotFullyResolvedException. Both tests work in a temporary directory and delete its
 * files and the directory at the end.
 */
package laser.propel.environment.io.test;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import junit.framework.TestCase;
import laser.alphabet.StringLabel;
import laser.artifactinterface.commandline.test.VisualizeArtifactTest;
import laser.fsainterface.RunnableFSAInterface;
import laser.propel.environment.io.PropertyTemplateExporter;
import laser.propel.environment.io.PropertyTemplateExporter.Format;
import laser.propel.fsat.exception.NotFullyResolvedException;
import laser.propel.fsat.test.FSATemplateTest;
import laser.propel.property.PropertyTemplate;

/**
 * The exports of a property: its automaton as a .per file and as an RE text (.qre), written
 * as the export menu does once a file is chosen, and its DOT graph with its LaTeX text.
 */
public class PropertyTemplateExporterTest extends TestCase {

	/** What the exporter writes once the user has chosen the file (the chooser needs a display). */
	private static File write(Object fsa, File dir, String name, Format format) throws Exception {
		// Reached by reflection with setAccessible, skipping the file chooser. The arguments are
		// the directory path, the file name, the automaton and the format.
		Method write = PropertyTemplateExporter.class.getDeclaredMethod("writePropertyOutToFile",
			String.class, String.class, Object.class, Format.class);
		write.setAccessible(true);
		write.invoke(new PropertyTemplateExporter(), dir.getPath(), name, fsa, format);
		return new File(dir, name);
	}

	public void testPropertyIsExportedAsPerQreDotAndLaTeXOnceResolved() throws Exception {
		File dir = Files.createTempDirectory("export").toFile();
		PropertyTemplateExporter exporter = new PropertyTemplateExporter();
		try {
			// Only NULLITY is answered, so the property is not fully resolved, and the error types
			// must include an unanswered behavior option.
			exporter.convertToLaTeX(FSATemplateTest.property("PRECEDENCE", "GLOBAL", "NULLITY=ENFORCED"), dir, "fig");
			fail("an unresolved property was exported");
		} catch (NotFullyResolvedException e) {
			assertTrue(e.getErrorTypes().contains(NotFullyResolvedException.ErrorType.BEHAVIOR_OPTION_UNANSWERED));
		}
		// FSATemplateTest.PRECEDENCE supplies settings that resolve the property, so fsa can build
		// its automaton.
		PropertyTemplate pt = FSATemplateTest.property("PRECEDENCE", "GLOBAL", FSATemplateTest.PRECEDENCE);
		RunnableFSAInterface<StringLabel> fsa = FSATemplateTest.fsa(pt);

		File per = write(fsa, dir, "p.per", Format.StringFSA);
		// The FSA's class name tells the visualizer how to read the .per file. The result must be
		// "0" in its first element and DOT text in its second.
		String[] dot = VisualizeArtifactTest.visualize(fsa.getClass().getName(), "-input", per.getPath());
		assertEquals("0", dot[0]);
		// The DOT graph is named after the property's name.
		assertTrue(dot[1], dot[1].startsWith("digraph \"P_1.1_PRECEDENCE_GLOBAL\" {"));
		assertTrue(dot[1], dot[1].contains("0 -> 1 [ label=\"a\" ];"));

		// the RE made of the automaton, as RE.toString gives it: name, alphabet, expression tree
		String qre = new String(Files.readAllBytes(write(fsa, dir, "p.qre", Format.FlaversQRE).toPath()));
		assertTrue(qre, qre.startsWith("Name: P_1.1_PRECEDENCE_GLOBAL"));
		assertTrue(qre, qre.contains("Alphabet:" + System.lineSeparator() + "\t{a, b, c, e, s}"));
		assertTrue(qre, qre.contains("RegularExpression:"));

		// Besides returning the LaTeX text, this writes fig-1-1.dot into dir, which is read below.
		String latex = exporter.convertToLaTeX(pt, dir, "fig");
		assertTrue(latex, latex.contains("\\item \\textbf{A}: a\n\\item \\textbf{B}: b\n\\item \\textbf{C}: c"));
		assertTrue(latex, latex.contains("\\includegraphics{figures/CaseStudyData/fig-1-1}"));
		assertTrue(latex, latex.contains("\\textbf{FSA and DNL for Property fig.1.1}"));
		String graph = new String(Files.readAllBytes(new File(dir, "fig-1-1.dot").toPath()));
		assertTrue(graph, graph.contains("\t1 -> 1 [label = \"C\"];"));
		assertTrue(graph, graph.contains("\t1 -> 2 [label = \"A\"];"));
		assertTrue(graph, graph.contains("\t2 -> 3 [label = \"B\"];"));
		// The files are deleted first, because File.delete does not remove a directory that is not
		// empty.
		for (File file : dir.listFiles()) {
			file.delete();
		}
		dir.delete();
	}

	public void testLaTeXFigureIsNamedByTheWholeIdOfThePropertyName() throws Exception {
		File dir = Files.createTempDirectory("export").toFile();
		PropertyTemplate pt = FSATemplateTest.property("PRECEDENCE", "GLOBAL", FSATemplateTest.PRECEDENCE);
		// The figure name takes the whole dotted id 12.1, not just its first number.
		pt.setName("P 12.1 Door (front)");
		assertTrue(new PropertyTemplateExporter().convertToLaTeX(pt, dir, "fig").contains("{figures/CaseStudyData/fig-12-1}"));
		pt.setName("New Property 2");
		// A name without a dotted id gives fig-Property_2.
		assertTrue(new PropertyTemplateExporter().convertToLaTeX(pt, dir, "fig").contains("{figures/CaseStudyData/fig-Property_2}"));
		for (File file : dir.listFiles()) {
			file.delete();
		}
		dir.delete();
	}
}
