/*
 * Parses INI-style text from a string into a map from section name to Properties and answers
 * lookups by section and key. The constructor reads the text line by line. Each [name] line starts
 * a new Properties object, which collects the key=value lines up to the next header. Lines before
 * the first header, and lines that are neither a header nor contain =, are dropped.
 */
package middle.school.checks.appconnect;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Properties;

public class IniConfig {

  private transient Properties currentProperties;
  
  private transient String currentSection;

  /**
   * Keyed by section name; a repeated header replaces the earlier section and its entries.
   */
  protected HashMap sections;

  public IniConfig(String content) throws IOException {
    sections = new HashMap();
    BufferedReader reader = new BufferedReader(new StringReader(content));
    parseLines(reader);
    reader.close();
  }

  protected void parseLines(BufferedReader reader) throws IOException {
    String line;
    while ((line = reader.readLine()) != null)
      parseLine(line);
  }

  protected void parseLine(String line) {
    line = line.trim();
    // A line counts as a header only when, after trimming, it starts with [ and ends with ];
    // [main] gives section main.
    if (line.matches("\\[.*\\]")) {
      currentSection = line.replaceFirst("\\[(.*)\\]", "$1");
      currentProperties = new Properties();
      sections.put(currentSection, currentProperties);
    } else if (line.matches(".*=.*")) {
      if (currentProperties != null) {
        // Splits at the first =, so a=b=c stores key a with value b=c. Spaces around the = are
        // kept, so key = v stores "key " and " v".
        int i = line.indexOf('=');
        String name = line.substring(0, i);
        String value = line.substring(i + 1);
        currentProperties.setProperty(name, value);
      }
    }
  }

  /**
   * Returns null when either the section or the key is missing.
   */
  public String getValue(String section, String name) {
    Properties p = (Properties) sections.get(section);
    if (p == null) {
      return null;
    }
    String value = p.getProperty(name);
    return value;
  }
}
