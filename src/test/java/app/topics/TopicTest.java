/*
 * Checks that Topic equality and hash cover all three fields, that a Topic never equals a String,
 * and its text form.
 */
package app.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class TopicTest {
    @Test
    public void equalityHashAndText() {
        // The arguments are topic code, taxonomy version and model version, as the expected text
        // shows.
        Topic topic = new Topic(7, 2L, 3L);
        assertEquals(topic, new Topic(7, 2L, 3L));
        assertEquals(topic.hashCode(), new Topic(7, 2L, 3L).hashCode());
        assertNotEquals(topic, new Topic(8, 2L, 3L));
        assertNotEquals(topic, new Topic(7, 1L, 3L));
        assertNotEquals(topic, new Topic(7, 2L, 4L));
        assertNotEquals(topic, "Topic");
        assertEquals("Topic { TaxonomyVersion=2, ModelVersion=3, TopicCode=7 }", topic.toString());
    }
}
