/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.galrifen.ecs.freecell.component;

public class TextureComponent {
}
