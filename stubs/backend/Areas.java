// Stand-in for the app's backend server (not in the first commit): the list of API areas.
package backend;

import java.util.ArrayList;
import java.util.List;

/**
 * Every API area the backend stand-in serves. A new area is a class implementing {@link Api}
 * plus one line here.
 */
final class Areas {

    private Areas() {
    }

    static List<Api> all() {
        List<Api> areas = new ArrayList<>();
        areas.add(new AccountApi());
        areas.add(new FileApi());
        areas.add(new DairyApi());
        areas.add(new PetApi());
        areas.add(new MapApi());
        areas.add(new HomeApi());
        areas.add(new HotelApi());
        areas.add(new StayApi());
        areas.add(new AdoptApi());
        areas.add(new HelpApi());
        areas.add(new AmityApi());
        areas.add(new AaApi());
        return areas;
    }
}
