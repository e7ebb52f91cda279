package converter;

import java.util.ArrayList;
import java.util.List;

/**
 * Room type converter for the neighbour lists: a list of ids stored as one comma-separated text.
 */
public final class IntListConverter {
    public String fromList(List<String> list) {
        return list == null ? null : String.join(",", list);
    }

    public List<String> toList(String value) {
        List<String> list = new ArrayList<>();
        if (value != null) {
            // Empty parts are dropped: "1,,2," gives [1, 2]. Ids must not contain commas.
            for (String part : value.split(",")) {
                if (!part.isEmpty()) {
                    list.add(part);
                }
            }
        }
        return list;
    }

    public List<String> toIntList(String value) {
        return toList(value);
    }
}
