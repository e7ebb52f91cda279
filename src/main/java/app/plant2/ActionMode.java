/*
 * Three modes, DEFAULT, SELECTION and IN_PLANT, carried by PatchItem in its mode field.
 */
package app.plant2;

public enum ActionMode {
    DEFAULT(0),
    SELECTION(1),
    IN_PLANT(2);

    ActionMode(int value) {
    }

}
