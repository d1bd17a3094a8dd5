/*
 * Concrete client that passes its TopicsManager straight to TopicsClientBase and adds nothing
 * else.
 */
package app.topics;

import android.adservices.topics.TopicsManager;

public final class TopicsClientImpl extends TopicsClientBase {
    public TopicsClientImpl(TopicsManager topicsManager) {

        super(topicsManager);

    }
}
