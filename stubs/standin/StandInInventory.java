// Stand-in for the Minecraft server's Bukkit API (1.8.8), not part of the plug-in.
package standin;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StandInInventory implements Inventory {

    protected final ItemStack[] items;
    private final int storage;
    private final String title;

    public StandInInventory(int size, String title) {
        this(size, size, title);
    }

    protected StandInInventory(int size, int storage, String title) {
        this.items = new ItemStack[size];
        this.storage = storage;
        this.title = title;
    }

    public String getName() {
        return title;
    }

    public ItemStack[] getContents() {
        return Arrays.copyOf(items, storage);
    }

    public void setContents(ItemStack[] contents) {
        if (contents.length > storage) {
            throw new IllegalArgumentException("Invalid inventory size; expected " + storage + " or less");
        }
        for (int i = 0; i < storage; i++) {
            items[i] = i < contents.length ? contents[i] : null;
        }
    }

    public void setItem(int index, ItemStack item) {
        // The slot keeps the very ItemStack passed in, so later changes to that stack show in the
        // slot, whereas Bukkit's server inventory stores a copy.
        items[index] = item;
    }

    public void clear() {
        Arrays.fill(items, 0, storage, null);
    }

    public void remove(Material material) {
        for (int i = 0; i < storage; i++) {
            if (items[i] != null && items[i].getType() == material) {
                items[i] = null;
            }
        }
    }

    // The slots from the given one on that hold an item, as "slot=item".
    public static String describe(ItemStack[] items, int from) {
        StringBuilder b = new StringBuilder();
        for (int i = from; i < items.length; i++) {
            if (items[i] != null && items[i].getType() != Material.AIR) {
                b.append(b.length() > 0 ? ", " : "").append(i).append('=').append(items[i]);
            }
        }
        return b.length() > 0 ? b.toString() : "empty";
    }
}
