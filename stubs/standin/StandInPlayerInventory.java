// Stand-in for the Minecraft server's Bukkit API (1.8.8), not part of the plug-in.
package standin;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

// 36 storage slots, then boots, leggings, chestplate and helmet in slots 36 to 39.
public class StandInPlayerInventory extends StandInInventory implements PlayerInventory {

    private int held;

    public StandInPlayerInventory() {
        super(40, 36, "container.inventory");
    }

    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        }
        held = slot;
    }

    public ItemStack getItemInHand() {
        return items[held] != null ? items[held] : new ItemStack(Material.AIR);
    }

    public ItemStack[] getArmorContents() {
        return Arrays.copyOfRange(items, 36, 40);
    }

    /**
     * Exactly four entries are copied, so a null or shorter array throws here, while Bukkit clears
     * the armour for a null array.
     */
    public void setArmorContents(ItemStack[] armor) {
        System.arraycopy(armor, 0, items, 36, 4);
    }

    public ItemStack getHelmet() {
        return items[39];
    }

    public ItemStack getChestplate() {
        return items[38];
    }

    public ItemStack getLeggings() {
        return items[37];
    }

    public ItemStack getBoots() {
        return items[36];
    }

    public void setHelmet(ItemStack helmet) {
        items[39] = helmet;
    }

    public void setChestplate(ItemStack chestplate) {
        items[38] = chestplate;
    }

    public void setLeggings(ItemStack leggings) {
        items[37] = leggings;
    }

    public void setBoots(ItemStack boots) {
        items[36] = boots;
    }
}
