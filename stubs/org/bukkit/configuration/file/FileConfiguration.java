// Stand-in for the Minecraft server's Bukkit API (1.8.8), not part of the plug-in.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FileConfiguration {

    protected Map<?, ?> root = new LinkedHashMap<>();

    private Object get(String path) {
        Object o = root;
        for (String key : path.split("\\.")) {
            if (!(o instanceof Map<?, ?> section)) {
                return null;
            }
            o = section.get(key);
        }
        return o;
    }

    public String getString(String path) {
        Object o = get(path);
        // A list or section gives null in this stub, unlike Bukkit, which returns its string form.
        return o == null || o instanceof Map || o instanceof List ? null : String.valueOf(o);
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> l) {
            for (Object o : l) {
                list.add(String.valueOf(o));
            }
        }
        return list;
    }

    public int getInt(String path) {
        return get(path) instanceof Number n ? n.intValue() : 0;
    }
}
