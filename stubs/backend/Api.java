// Stand-in for the app's backend server (not in the first commit): one area of its API.
package backend;

/**
 * One area of the backend stand-in's API (accounts, pets, diaries...). An area registers its paths
 * with their handlers in {@link #register}; it is listed once in {@link Areas}. One instance is made
 * per server, so an area may keep its own state in its fields (handlers run one at a time).
 */
public interface Api {

    /**
     * Adds this area's paths to the route table. store is the server's shared state (users, tokens,
     * the catalogue data file, generic tables).
     */
    void register(Routes routes, Store store);
}
