package com.syletor.yybapps.UI.Main.RegProgramme;

/** The match analysis: dralerio's. */
public class InfosZiXUnActivity extends com.dralerio.sports.UI.Main.RegProgramme.InfosZiXUnActivity {
}
