/*
 * Checks XmlParser under Robolectric by fetching a service that yields nothing, parsing that empty
 * result, and then reading one child that a parsed post has and one it lacks.
 */
package com.dradezo.credaikerala;

import static org.junit.Assert.assertEquals;

import com.dradezo.credaikerala.Others.XmlParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Element;

/** What every list rests on: a list that can't be had reads as no post, a missing field as "". */
@RunWith(RobolectricTestRunner.class)
public class XmlParserTest {

    @Test
    public void unreadableListHasNoPostAndMissingFieldReadsEmpty() throws Exception {
        Screens.useStub();
        XmlParser parser = new XmlParser();
        // The test expects this service not to exist, and it requires an empty string back rather
        // than an exception.
        String missing = parser.getXmlFromUrl("http://association.example/Webservice/no-such-service.php");
        assertEquals("", missing);
        // Parsing the empty text must still give a document that getElementsByTagName can search,
        // and the search must find zero posts.
        assertEquals(0, parser.getDomElement(missing).getElementsByTagName("post").getLength());

        Element post = (Element) parser.getDomElement("<posts><post><cid>4</cid></post></posts>")
                .getElementsByTagName("post").item(0);
        assertEquals("4", parser.getValue(post, "cid"));
        // The post has no cname child, so this checks that a missing field reads as an empty
        // string and not as null.
        assertEquals("", parser.getValue(post, "cname"));
    }
}
