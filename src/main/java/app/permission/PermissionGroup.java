/*
 * Mutable pair of a name and a description, both public and set at construction.
 */
package app.permission;

public class PermissionGroup {

    public String name;
    public String description;

    public PermissionGroup(String name, String description) {
        this.name = name;
        this.description = description;
    }
}
