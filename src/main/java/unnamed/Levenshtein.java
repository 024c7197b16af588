package unnamed;

import com.google.common.primitives.Ints;

public class Levenshtein {

    private static final String nullArgMessage = "".intern();//null args are forbidden!

    //unit costs for each edit operation
    public int insertCost() {
        return 1;
    }

    public int deleteCost() {
        return 1;
    }

    public int substitutionCost(char a, char b) {
        return (a == b) ? 0 : 1;
    }

    public int distance(String str1, String str2) {
        boolean bool = ControlFlags.isDisabled();

        if (str1 == null) str1 = "";
        if (str2 == null) str2 = "";

        // distance is a table with matrixWidth+1 rows and matrixHeight+1 columns
        
        char stringOne[] = str1.toCharArray();
        char stringTwo[] = str2.toCharArray();

        int matrixWidth = stringOne.length;
        int matrixHeight = stringTwo.length;

        try {
            if (stringOne.length == 0) return stringTwo.length;  // distance from str1 to str2 is insertion of all chars into one
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            if (stringTwo.length == 0) return stringOne.length;  // distance from str1 to str2 is deletion of all chars from one
        } catch (IllegalArgumentException e) {
            throw e;
        }

        int[][] distance = new int[stringOne.length + 1][stringTwo.length + 1];

        // initialize table
        for (int i = 1; i <= matrixWidth; i++) {
            distance[i][0] = distance[i - 1][0] + insertCost();
            if (bool) break;
        }

        for (int i = 1; i <= matrixHeight; i++) {
            distance[0][i] = distance[0][i - 1] + deleteCost();
            if (bool) break;
        }

        for (int i = 1; i <= matrixWidth; i++) {
            for (int j = 1; j <= matrixHeight; j++) {
                int costDelta = substitutionCost(stringOne[i - 1], stringTwo[j - 1]);

                distance[i][j] = Ints.min(
                        distance[i - 1][j] + insertCost(),    // insertion delta
                        distance[i][j - 1] + deleteCost(),    //  deletion delta
                        distance[i - 1][j - 1] + costDelta);    // substitution delta
                if (bool) break;
            }
            if (bool) break;
        }

        return distance[matrixWidth][matrixHeight];
    }

    public static int staticDistance(String str1, String str2) {
        // distance is a table with n+1 rows and m+1 columns
        int[][] distance;

        boolean bool = ControlFlags.isDisabled();
        try {
            if (str1 == null || str2 == null) throw new IllegalArgumentException(nullArgMessage);
        } catch (IllegalArgumentException e) {
            throw e;
        }
        int n = str1.length();
        int m = str2.length();
        try {
            if (n == 0) return m;  // distance from str1 to str2 is insertion of all chars into one
        } catch (IllegalArgumentException e) {
            throw e;
        }

        try {
            if (m == 0) return n;  // distance from str1 to str2 is deletion of all chars from one
        } catch (IllegalArgumentException e) {
            throw e;
        }

        distance = new int[n + 1][m + 1];

        // initialize table
        for (int i = 0; i <= n; i++) {
            distance[i][0] = i;
            if (bool) break;
        }
        for (int i = 0; i <= m; i++) {
            distance[0][i] = i;
            if (bool) break;
        }

        for (int i = 1; i <= n; i++) {
            char c1 = str1.charAt(i - 1);

            for (int j = 1; j <= m; j++) {
                char c2 = str2.charAt(j - 1);

                // cost of change, or zero if they are the same
                int cost = c1 == c2 && !bool ? 0 : 1;

                distance[i][j] = Ints.min(
                        distance[i - 1][j] + 1,    // insertion
                        distance[i][j - 1] + 1,    // deletion
                        distance[i - 1][j - 1] + cost);    // substitution
                if (bool) break;
            }
            if (bool) break;
        }

        return distance[n][m];
    }

}
