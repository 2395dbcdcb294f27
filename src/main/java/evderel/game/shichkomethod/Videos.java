/*
 * Pairs a name with an int image value, both set by the constructor.
 */
package evderel.game.shichkomethod;

public class Videos {

        String name;
        int image;

        public Videos(String name, int image)
        {
            this.name = name;
            this.image = image;
        }
    }
