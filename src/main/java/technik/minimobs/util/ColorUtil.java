/*
 * Rewrites colour shorthand into section-sign codes: &#6877fe becomes §x§6§8§7§7§f§e, the server's
 * hex form, and &7 becomes §7.
 */
package technik.minimobs.util;

public final class ColorUtil {
    /**
     * Turns &#rrggbb hex colours and &-codes such as &7 into the server's section-sign codes.
     */
    public static String hexColor(String message) {
        return message
                .replaceAll("&#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])",
                        "§x§$1§$2§$3§$4§$5§$6")
                .replaceAll("&([0-9a-fk-orA-FK-OR])", "§$1");
    }
}
