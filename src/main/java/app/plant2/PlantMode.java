/*
 * Four modes, DEFAULT, SELECTION, IN_PATCH and SUB_LIST, carried by PlantDetail in its mode field.
 */
package app.plant2;

public enum PlantMode {
    DEFAULT(0),
    SELECTION(1),
    IN_PATCH(2),
    SUB_LIST(3);

    PlantMode(int value) {
    }

}
