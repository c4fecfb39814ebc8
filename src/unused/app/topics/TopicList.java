/*
 * Wraps a list of Topic2 and compares lists by size and by the set of their elements, so order is
 * ignored.
 */
package app.topics;

import C7.j_2;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class TopicList {

    public final List<Topic2> topics;

    public TopicList(List<Topic2> topics) {
        j_2.e(topics, "topics");
        // The list is stored as passed, not copied.
        this.topics = topics;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj instanceof TopicList) {
                TopicList other = (TopicList) obj;
                if (this.topics.size() != other.topics.size()) {
                    return false;
                } else {
                    // For example, [a, a, b] and [a, b, b] both have size 3 and set {a, b}, so
                    // they are equal even though their counts differ.
                    return (new HashSet<Topic2>(this.topics)).equals(new HashSet<Topic2>(other.topics));
                }
            } else {
                return false;
            }
        }
    }

    public int hashCode() {
        // Hashed as a set, as equals compares, so equal lists in any order hash alike.
        return Objects.hash(new Object[]{new HashSet<Topic2>(this.topics)});
    }

    public String toString() {
        return "Topics=" + this.topics;
    }
}
