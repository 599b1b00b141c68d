package com.dravotec.xvmgr.category;

import java.util.Vector;

/**
 * This class keeps the list of serverNames and their serverLevels.
 */

public class ServerList {

    /**
     * The serverNames list.
     */

    private Vector _serverName;

    /**
     * The serverLevels list.
     */

    private Vector _serverRank;

    /**
     * Create a new ServerList.
     */

    public ServerList(){

        // The two vectors are parallel: index i of each describes the same server, so every change
        // must touch both.
        _serverName = new Vector();
        _serverRank = new Vector();
    }

    /**
     * Clear all the entries from the ServerList.
     */

    public void clear(){

        _serverName.removeAllElements();
        _serverRank.removeAllElements();
    }

    /**
     * Add a serverName entry into the ServerList.  It is kept in ascending
     * order of serverRank.
     *
     * @param    serverName            the server name
     * @param    serverRank            the server rank
     */

    public void add(String serverName, int serverRank){

        int index, rankCount;
        Integer serverLevel;

        index = 0;
        rankCount = _serverRank.size();

        // Skips every entry with rank less than or equal to the new one, so equal ranks keep
        // insertion order. Example: for ranks [1, 3, 3], adding 3 inserts at index 3 and adding 2
        // inserts at index 1.
        while (index < rankCount &&
            serverRank >= ((Integer)_serverRank.elementAt(index)).intValue())
             index++;

        serverLevel = new Integer(serverRank);

        _serverRank.insertElementAt(serverLevel, index);
        _serverName.insertElementAt(serverName, index);
    }

    /**
     * Get a server name.
     *
     * @param     index                the requested entry index
     * return    the requested server name or null if no server.
     */

    public String serverAt(int index){

        if (index >= 0 && index < _serverName.size())
                return ((String) _serverName.elementAt(index));

        return null;
    }

    /**
     * Get a server rank.
     *
     * @param     index                the requested entry index
     * return    the requested server rank or -1 if no server.
     */

    public int rankAt(int index){

        if (index >= 0 && index < _serverRank.size())
            return ((Integer) _serverRank.elementAt(index)).intValue();

        return -1;
    }

    /**
     * Generate a representative string from the ServerList.
     *
     * @return the converted ServerList to a string.
     */

    public String toString(){

        int i;
        String serverName, result = "";

        // Names are joined with "," and no spaces, in rank order. An empty list gives "".
        for (i = 0; i < _serverName.size(); i++) {

        serverName = (String) _serverName.elementAt(i);

        if (i > 0)
            result = result + ","; 

        result = result + serverName;
        }

        return result;
    }

}
