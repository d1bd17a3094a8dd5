/*
 * Value holder for a topic code with its taxonomy and model versions, with equality over all three
 * fields and a hash built from the same three.
 */
package app.topics;

public final class Topic {
    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicCode;

    public Topic(int topicCode, long taxonomyVersion, long modelVersion) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    public String toString() {
        return "Topic { " + "TaxonomyVersion=" + taxonomyVersion + ", " + "ModelVersion=" + modelVersion + ", " + "TopicCode=" + topicCode + " }";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Topic)) {
            return false;
        }
        Topic that = (Topic) other;
        return this.taxonomyVersion == that.taxonomyVersion && this.modelVersion == that.modelVersion && this.topicCode == that.topicCode;
    }

    public int hashCode() {
        // Combines the fields as (h(taxonomy) * 31 + h(model)) * 31 + topicCode; for versions 1
        // and 2 with code 3 that is (1 * 31 + 2) * 31 + 3 = 1026.
        return (((Long.hashCode(this.taxonomyVersion) * 31) + Long.hashCode(this.modelVersion)) * 31) + Integer.hashCode(this.topicCode);
    }
}
