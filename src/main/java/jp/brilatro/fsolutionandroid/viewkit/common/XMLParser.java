/*
 * Finds one element in an XML file by following a path of name and attribute queries, and returns
 * that element as a small tree. parse reads the file with a pull parser and advances through the
 * query list as matching start tags appear. Once the last query matches, parse builds an
 * XMLElement there. With child capture on, it also builds the nested elements, linked through the
 * parent references. The closing tag of the captured root ends collection, and any failure is
 * logged and gives null.
 */
package jp.brilatro.fsolutionandroid.viewkit.common;

import android.util.Xml;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XMLParser {

    /**
     * One step of the path: the name is compared with the tag's local name (parser.getName()), and
     * the attribute map is optional.
     */
    public static class XMLQuery {
        private final String name;
        /**
         * Null or empty means the step matches by name alone; otherwise every entry must appear on
         * the tag with an equal value, and extra tag attributes are ignored.
         */
        @Nullable
        private final Map<String, String> attributes;

        @Nullable
        public Map<String, String> getAttributes() {
            return attributes;
        }

        public String getName() {
            return name;
        }

        public XMLQuery(String name) {
            this(name, null);
        }

        public XMLQuery(String name, @Nullable Map<String, String> attributes) {
            this.name = name;
            this.attributes = attributes;
        }
    }

    /**
     * A node built only by parse (private constructor and setters); children is always a fresh
     * list, and the root's parent is null.
     */
    public static class XMLElement {
        private String elementName;
        private String elementLocalName;
        private Map<String, String> attributes;
        /**
         * Text gathered inside the element, but only up to its first child: for <a>x<b>y</b>z</a>
         * with child capture, a gets "x" and b gets "y".
         */
        @Nullable
        private String value;
        private List<XMLElement> children;
        @Nullable
        private XMLElement parent;

        private void setElementLocalName(String localName) {
            this.elementLocalName = localName;
        }

        private void setChildren(List<XMLElement> children) {
            this.children = children;
        }

        private void setAttributes(Map<String, String> attributes) {
            this.attributes = attributes;
        }

        private void setParent(@Nullable XMLElement parent) {
            this.parent = parent;
        }

        private void setElementName(String elementName) {
            this.elementName = elementName;
        }

        private void setValue(@Nullable String value) {
            this.value = value;
        }

        public Map<String, String> getAttributes() {
            return attributes;
        }

        public List<XMLElement> getChildren() {
            return children;
        }

        public String getElementLocalName() {
            return elementLocalName;
        }

        public String getElementName() {
            return elementName;
        }

        @Nullable
        public XMLElement getParent() {
            return parent;
        }

        @Nullable
        public String getValue() {
            return value;
        }

        private XMLElement() {
        }
    }

    /**
     * Returns a list holding at most one element, or an empty list when the path is never fully
     * matched. Returns null when reading or parsing throws.
     */
    @Nullable
    public static List<XMLElement> parse(File file, List<XMLQuery> names, boolean isAddWithChildren) {
        XmlPullParser parser = Xml.newPullParser();
        FileReader reader = null;
        try {
            reader = new FileReader(file);
            parser.setInput(reader);
            // The query position only moves forward; a closing tag never moves it back, so queries
            // [a, b] also match <a/><b/> as well as <a><b/></a>.
            Iterator<XMLQuery> names_iter = names.iterator();
            XMLQuery current_query = null;

            XMLElement current_element = null;
            StringBuilder current_text_sb = new StringBuilder();
            List<XMLElement> res_elements = new ArrayList();

            // Local name of the element whose text is being gathered; any end tag clears it, so
            // later text in a parent is skipped.
            String strTag = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {

                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        Logger.getInstance().debug("xml start document: " + file.getAbsolutePath());
                        // With an empty query list next() throws, which the generic catch turns
                        // into a null result.
                        current_query = names_iter.next();
                        break;
                    case XmlPullParser.START_TAG:
                        // Collected before branching because both the child path and the match
                        // path need them; a repeated name keeps the last value.
                        Map<String, String> attributes = new HashMap<>();
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                        }

                        if (current_element != null && isAddWithChildren) {
                            XMLElement child_element = new XMLElement();
                            current_element.getChildren().add(child_element);
                            child_element.setParent(current_element);
                            // The parent's text so far is saved before the buffer is reset for the
                            // child, and it is restored when the child closes.
                            current_element.setValue(current_text_sb.toString());

                            current_text_sb = new StringBuilder();
                            child_element.setElementName(parser.getNamespace() + parser.getName());
                            child_element.setElementLocalName(parser.getName());
                            child_element.setAttributes(attributes);
                            child_element.setChildren(new ArrayList());

                            current_element = child_element;
                            strTag = parser.getName();

                        } else {
                            if (current_query != null && current_query.getName().equals(parser.getName())) {

                                boolean match = true;
                                if (current_query.getAttributes() != null && current_query.getAttributes().size() > 0) {
                                    for (Map.Entry<String, String> entry : current_query.getAttributes().entrySet()) {
                                        // Query values are compared with equals against the tag's
                                        // values, so "1" and "01" do not match.
                                        if (!attributes.containsKey(entry.getKey()) || !attributes.get(entry.getKey()).equals(entry.getValue())) {
                                            match = false;
                                            break;
                                        }
                                    }
                                }

                                if (match) {
                                    // An intermediate step only advances the query; no element is
                                    // built for it.
                                    if (names_iter.hasNext()) {
                                        current_query = names_iter.next();
                                    } else {
                                        current_text_sb = new StringBuilder();
                                        current_element = new XMLElement();

                                        current_element.setElementName(parser.getNamespace() + parser.getName());
                                        current_element.setElementLocalName(parser.getName());
                                        current_element.setAttributes(attributes);
                                        current_element.setChildren(new ArrayList());

                                        strTag = parser.getName();
                                        // A null query marks capture mode; it is never set again,
                                        // so later matches in the file are ignored after the root
                                        // closes.
                                        current_query = null;
                                    }
                                }
                            }
                        }
                        break;

                    // XmlPullParser.END_TAG.
                    case 3:
                        if (current_query == null) {
                            if (current_element != null) {
                                current_element.setValue(current_text_sb.toString());
                                // Without child capture, no child is ever linked, so the first end
                                // tag after the match closes the root and finishes the result.
                                if (current_element.getParent() == null) {
                                    res_elements.add(current_element);
                                    current_element = null;
                                } else {
                                    current_element = current_element.getParent();
                                    // Climbs back to the parent and restarts its buffer from the
                                    // text saved when the child began.
                                    current_text_sb = new StringBuilder(current_element.getValue());
                                }
                            }
                            strTag = null;
                        } else {
                            // Still matching the path: drops any partial element, while the query
                            // stays where it is.
                            current_element = null;
                            strTag = null;
                        }
                        break;

                    // XmlPullParser.TEXT.
                    case 4:
                        // The null check on strTag comes first, so text outside a captured element
                        // never touches current_element.
                        if (strTag != null && strTag.equals(current_element.getElementLocalName())) {
                            current_text_sb.append(parser.getText());
                        }
                        break;
                }
                event = parser.next();
            }
            return res_elements;
        } catch (XmlPullParserException e) {
            Logger.getInstance().error("xml parse error", e);
        } catch (IOException ioe) {
            Logger.getInstance().error("file handle error", ioe);
        } catch (Exception e) {
            Logger.getInstance().error("xml parse error", e);
        } finally {
            // Closed on every path, including failures; an error while closing is ignored.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }

        return null;
    }
}
