/*
 * Value object for a topic made of a code, a taxonomy version and a model version, compared and
 * hashed on all three.
 */
package app.topics;

import C4.l;

import j.x_2;

public final class Topic2 {

    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicCode;

    /**
     * The argument order, topic code first, differs from the field order.
     */
    public Topic2(int topicCode, long taxonomyVersion, long modelVersion) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof Topic2)) {
            return false;
        }
        Topic2 other = (Topic2) obj;
        return this.taxonomyVersion == other.taxonomyVersion &&
                this.modelVersion == other.modelVersion &&
                this.topicCode == other.topicCode;
    }

    @Override
    public int hashCode() {
        // Starts from the taxonomy hash times 31, folds modelVersion in through x_2.d, then adds
        // topicCode, whose Integer.hashCode is the value itself.
        int result = x_2.d(Long.hashCode(this.taxonomyVersion) * 31, 31, this.modelVersion);
        return Integer.hashCode(this.topicCode) + result;
    }

    @Override
    public String toString() {
        // Assembles the three labelled fields into a Topic { ... } string through helper calls.
        return c4.c_2.i(
                "Topic { ",
                l.m(new StringBuilder("TaxonomyVersion=")
                        .append(this.taxonomyVersion)
                        .append(", ModelVersion=")
                        .append(this.modelVersion)
                        .append(", TopicCode="), this.topicCode, " }")
        );
    }
}
