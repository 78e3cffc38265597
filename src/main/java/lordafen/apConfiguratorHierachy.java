/*
 * Holds five fixed menu trees as nested Object arrays, one per field, all built once in the static
 * initializer. In every array the first element is that node's own label, and each later element
 * is either a leaf label String or a nested array of the same shape. All five trees start with an
 * Index root holding a Home leaf, then a Configuration branch, then a Command branch with Reboot,
 * Reset and Upload / Download. Each Configuration branch has the same seven groups in the same
 * order: System, Network, Security, Service, QoS, Management and Login Setup. The trees differ
 * only in the leaves and subgroups under those groups.
 */
package lordafen;

/**
 * Has no instances and no methods, only the static arrays. The static initializer fills them when
 * the class is first initialized, for example on the first read of one of these fields.
 */
public class apConfiguratorHierachy {

  /**
   * Fullest of the five trees and the only one with a PPTP Server leaf. It shares Mesh, OLSR and
   * Mobile IP with relayTree only, and it shares the VPN subgroup with apRouterTree only.
   */
  static final Object[] gatewayTree;

  /**
   * Keeps the Mesh, OLSR, Mobile IP and Auto IP leaves, which otherwise appear only in
   * gatewayTree.
   */
  static final Object[] relayTree;

  /**
   * Has the WLAN1 leaf, like gatewayTree and relayTree, but has no DHCPD, NAT, Firewall or Mesh
   * leaves.
   */
  static final Object[] layer2Tree;

  /**
   * The only tree besides gatewayTree with WAN Type and the VPN subgroup, but it has no WLAN1
   * leaf.
   */
  static final Object[] apRouterTree;

  /**
   * Smallest tree: its WLAN group holds WLAN2 as its only leaf.
   */
  static final Object[] apBridgeTree;

  static {
    // The deepest path is Index, Configuration, Network, WAN, VPN and then IP Sec or L2TP Client,
    // which is five arrays deep. A label can sit at more than one level: System and QoS each name
    // both a group and that group's first leaf, so a label alone does not pick out a single node.
    gatewayTree = new Object[] {
      "Index",
      "Home",
      new Object[] {
        "Configuration",
        new Object[] {
        "System",
        "System",
        "Auto IP - WLAN1 & VLAN",
        "Zero Config",
        "Advance"
      },
      new Object[] {
        "Network",
        new Object[] {
          "WLAN",
          "WLAN1",
          "WLAN2",
          "DHCPD"
        },
        new Object[] {
          "WAN",
          "WAN Type",
          "NAT",
          "Firewall",
          "NTP",
          new Object[] {
            "VPN",
            "IP Sec",
            "L2TP Client"
          }
        },
        "Mesh",
        new Object[] {
          "Routing",
          "Static Route",
          "OLSR"
        }
      },
      new Object[] {
        "Security",
        "MSSID",
        "MAC Access",
        "VLAN"
      },
      new Object[] {
        "Service",
        "PPTP Server",
        "Mobile IP",
        "Traffic Shaping",
        "Route Watch Dog",
        "Linux Watch Dog",
        "SSHD"
      },
      new Object[] {
        "QoS",
        "QoS",
        "WMM"
      },
      new Object[] {
        "Management",
        "HTTPD",
        "SNMP",
        "Syslog Server",
        "Trap",
        "User Group",
        "Database",
        "NMS Address"
      },
      new Object[] {
        "Login Setup",
        "Login Parameters",
        "RADIUS"
      }

    },
    new Object[] {
        "Command",
        "Reboot",
        "Reset",
        "Upload / Download"
      }
    };

    // Same as gatewayTree except that WAN holds Network and DDNS in place of WAN Type, there is
    // no VPN subgroup, and Service drops PPTP Server.
    relayTree = new Object[] {
        "Index",
        "Home",
        new Object[] {
            "Configuration",
            new Object[] {
            "System",
            "System",
            "Auto IP - WLAN1 & VLAN",
            "Zero Config",
            "Advance"
          },
          new Object[] {
            "Network",
            new Object[] {
              "WLAN",
              "WLAN1",
              "WLAN2",
              "DHCPD"
            },
            new Object[] {
              "WAN",
              "Network",
              "DDNS",
              "NAT",
              "Firewall",
              "NTP"
            },
            "Mesh",
            new Object[] {
              "Routing",
              "Static Route",
              "OLSR"
            }
          },
          new Object[] {
            "Security",
            "MSSID",
            "MAC Access",
            "VLAN"
          },
          new Object[] {
            "Service",
            "Mobile IP",
            "Traffic Shaping",
            "Route Watch Dog",
            "Linux Watch Dog",
            "SSHD"
          },
          new Object[] {
            "QoS",
            "QoS",
            "WMM"
          },
          new Object[] {
            "Management",
            "HTTPD",
            "SNMP",
            "Syslog Server",
            "Trap",
            "User Group",
            "Database",
            "NMS Address"
          },
          new Object[] {
            "Login Setup",
            "Login Parameters",
            "RADIUS"
          }
        },
        new Object[] {
          "Command",
          "Reboot",
          "Reset",
          "Upload / Download"
        }
      };

      // Compared with gatewayTree, System keeps only System and Advance, and WLAN drops DHCPD. WAN
      // holds Network, DDNS and NTP. There is no Mesh, and Routing holds only Static Route.
      // Service keeps Linux Watch Dog and SSHD, QoS holds only WMM, Management drops User Group
      // and Database, and Login Setup holds only RADIUS.
      layer2Tree = new Object[] {
        "Index",
        "Home",
        new Object[] {
        "Configuration",
        new Object[] {
          "System",
          "System",
          "Advance"
        },
        new Object[] {
          "Network",
          new Object[] {
            "WLAN",
            "WLAN1",
            "WLAN2"
          },
          new Object[] {
            "WAN",
            "Network",
            "DDNS",
            "NTP"
          },
          new Object[] {
            "Routing",
            "Static Route"
          }
        },
        new Object[] {
          "Security",
          "MSSID",
          "MAC Access",
          "VLAN"
        },
        new Object[] {
          "Service",
          "Linux Watch Dog",
          "SSHD"
        },
        new Object[] {
          "QoS",
          "WMM"
        },
        new Object[] {
          "Management",
          "HTTPD",
          "SNMP",
          "Syslog Server",
          "Trap",
          "NMS Address"
        },
        new Object[] {
          "Login Setup",
          "RADIUS"
        }

      },
      new Object[] {
        "Command",
        "Reboot",
        "Reset",
        "Upload / Download"
      }
    };

    // Compared with gatewayTree, System drops Auto IP, WLAN drops WLAN1, and there is no Mesh.
    // Routing drops OLSR, and Service drops PPTP Server and Mobile IP. The WAN group, including
    // VPN, matches gatewayTree exactly, as do Security, QoS, Management, Login Setup and Command.
    apRouterTree = new Object[] { 
    		"Index",
    	      "Home",
    	      new Object[] {
    	      "Configuration",
    	      new Object[] {
    	        "System",
    	        "System",
    	      	"Zero Config",
        		"Advance"
    	      },
    	      new Object[] {
    	    	  "Network",
    	          new Object[] {
    	            "WLAN",
    	            "WLAN2",
    	            "DHCPD"
    	          },
    	          new Object[] {
    	            "WAN",
    	             "WAN Type",
    	             "NAT",
    	             "Firewall",
    	             "NTP",
                     new Object[] {
                       "VPN",
                       "IP Sec",
                       "L2TP Client"
                     }
    	          },
    	          new Object[] {
                      "Routing",
                      "Static Route"
                  }
    	      },
    	      //Security
    	      new Object[] {
    	          "Security",
                   "MSSID",
                   "MAC Access",
                   "VLAN"
    	      },
    	      new Object[] {
    	          "Service",
                   "Traffic Shaping",
                   "Route Watch Dog",
                   "Linux Watch Dog",
                   "SSHD"
    	      },
    	      new Object[] {
                  "QoS",
                   "QoS",
                   "WMM"
    	      },
    	      new Object[] {
    	      	  "Management",
    	          "HTTPD",
    	          "SNMP",
    	          "Syslog Server",
                  "Trap",
                  "User Group",
                  "Database",
                  "NMS Address"
    	      },
    	      new Object[] {
    	    	  "Login Setup",
    	          "Login Parameters",
    	          "RADIUS"
    	      }
    	      
    	    },
    	    new Object[] {
    	      "Command",
    	      "Reboot",
              "Reset",
              "Upload / Download"
    	    }
    	  };
    
    // Identical to layer2Tree except that WLAN lists only WLAN2.
    apBridgeTree = new Object[] { 

            "Index",
          "Home",
          new Object[] {
          "Configuration",
          new Object[] {
            "System",
            "System",
            "Advance"
          },
          new Object[] {
              "Network",
              new Object[] {
                "WLAN",
                "WLAN2"
              },
              new Object[] {
                "WAN",
                 "Network",
                 "DDNS",
                 "NTP"
              },
              new Object[] {
                  "Routing",
                  "Static Route"
              }
          },
          //Security
          new Object[] {
              "Security",
               "MSSID",
               "MAC Access",
               "VLAN"
          },
           new Object[] {
              "Service",
               "Linux Watch Dog",
               "SSHD"
          },
          new Object[] {
              "QoS",
               "WMM"
          },
          new Object[] {
              "Management",
              "HTTPD",
              "SNMP",
              "Syslog Server",
              "Trap",
              "NMS Address"
          },
          new Object[] {
              "Login Setup",
              "RADIUS"
          }
          
        },
        new Object[] {
          "Command",
          "Reboot",
          "Reset",
          "Upload / Download"
        }
      };

  }
}
