/*
 * Filters strings or Filterable entries by a case-insensitive substring. Exact matches come first
 * in input order, then prefix matches in reverse input order, then the remaining matches in input
 * order.
 */
package com.tencent.ixladex.common.view;

import java.util.ArrayList;
import java.util.List;

public class ListFilter {

    public interface Filterable {
        public String getValue();
    }
    
    /**
     * 根据条件过滤list中的项
     */
    public static List<Filterable> filter(List<?> list, String filter) {
        List<Filterable> startWith = new ArrayList<Filterable>();
        List<Filterable> contain = new ArrayList<Filterable>();
        // An empty filter matches everything, and every non-empty entry counts as a prefix match.
        filter = filter.toLowerCase();
        int i, size = list.size();
        for (i = 0; i < size; i++) {
            // Every element must implement Filterable, or the cast throws ClassCastException.
            Filterable entry = (Filterable) list.get(i);
            String search = entry.getValue().toLowerCase();     // case-insensitive & partial matching
            if (search.contains(filter)) {
                if (search.equals(filter)) {
                    contain.add(entry);
                } else if (search.startsWith(filter)) {
                    // Inserting at index 0 reverses the prefix matches. For filter "ab" and list
                    // [xab, abc, ab, abd], the result is [ab, abd, abc, xab].
                    startWith.add(0, entry);
                } else {
                    startWith.add(entry);
                }
            }
        }
        
        contain.addAll(startWith);
        
        return contain;
    }
    
    public static List<String> filterText(List<String> list, String filter) {
        List<String> startWith = new ArrayList<String>();
        List<String> contain = new ArrayList<String>();
        filter = filter.toLowerCase();
        int i, size = list.size();
        for (i = 0; i < size; i++) {
            // Only the comparison uses lowercase; results keep the original strings, e.g. filter
            // "Ab" returns "ABC".
            String entry = list.get(i).toLowerCase();
            if (entry.contains(filter)) {
                if (entry.equals(filter)) {
                    contain.add(list.get(i));
                } else if (entry.startsWith(filter)) {
                    startWith.add(0, list.get(i));
                } else {
                    startWith.add(list.get(i));
                }
            }
        }
        
        contain.addAll(startWith);
        
        return contain;
    }
}
