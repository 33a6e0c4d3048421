/*
 * Loads one model file, pulls meshes out of it by numeric node id, and keeps each as a scaled
 * duplicate in static per-category tables for cells, board elements, selection markers, blocks and
 * frozen overlays, plus one unscaled resource mesh. Callers must set scale and call loadMeshes
 * before any getter, because the tables start out full of null entries. The mesh getters hand out
 * a fresh duplicate on every call, so callers can transform their copy without touching the cached
 * template. The MeshData getters return the cached template's data directly.
 */
package com.jalrorel.game.kingdom.games.mach3game.utils;

import com.jalrorel.game.kingdom.data.gl.MeshData;
import com.jalrorel.game.kingdom.importers.ObjectImporter;
import com.jalrorel.game.kingdom.m3g.GenaMesh;
import com.jalrorel.game.kingdom.m3g.GenaNode;

public class MeshLoader {
    /**
     * Table sizes fix the valid index range for each getter. loadMeshes fills element slots 0 to 6
     * and 16 to 25 and selection slots 0, 2, 3 and 4, and leaves the rest null, so a getter on one
     * of those indexes throws NullPointerException.
     */
    private static GenaMesh m_CellMeshes[] = new GenaMesh[7];
    private static GenaMesh m_ElementMeshes[] = new GenaMesh[26];
    private static GenaMesh m_SelectionMeshes[] = new GenaMesh[5];
    private static GenaMesh m_BlockMeshes[] = new GenaMesh[3];
    private static GenaMesh m_FrozenMeshes[] = new GenaMesh[2];

    private static GenaMesh resource;

    /**
     * Read only inside loadMeshes and applied to every cached mesh except resource, so changing it
     * later does not rescale meshes that are already loaded.
     */
    public static float scale;

  /**
   * Each find result is duplicated before it is stored, so the cached templates are separate
   * objects from the imported graph g1. If find yields null for an id, the duplicate call throws.
   * Calling this again replaces every slot it fills.
   */
  public static void loadMeshes(String dir, String file){
    GenaNode g1 = ObjectImporter.load(
      0,
      dir,
      file
    );
    // The resource template is the only cached mesh that gets no setScale call.
    resource = (GenaMesh)g1.find(21000).duplicate();

    m_ElementMeshes[23] = (GenaMesh)g1.find(12000).duplicate();
    m_ElementMeshes[23].setScale(scale,scale,scale);
    m_ElementMeshes[24] = (GenaMesh)g1.find(13000).duplicate();
    m_ElementMeshes[24].setScale(scale,scale,scale);
    m_ElementMeshes[25] = (GenaMesh)g1.find(14000).duplicate();
    m_ElementMeshes[25].setScale(scale,scale,scale);

    m_ElementMeshes[16] = (GenaMesh)g1.find(27000).duplicate();
    m_ElementMeshes[16].setScale(scale,scale,scale);
    m_ElementMeshes[17] = (GenaMesh)g1.find(30000).duplicate();
    m_ElementMeshes[17].setScale(scale,scale,scale);
    m_ElementMeshes[18] = (GenaMesh)g1.find(24000).duplicate();
    m_ElementMeshes[18].setScale(scale,scale,scale);
    m_ElementMeshes[19] = (GenaMesh)g1.find(28000).duplicate();
    m_ElementMeshes[19].setScale(scale,scale,scale);
    m_ElementMeshes[20] = (GenaMesh)g1.find(29000).duplicate();
    m_ElementMeshes[20].setScale(scale,scale,scale);
    m_ElementMeshes[21] = (GenaMesh)g1.find(26000).duplicate();
    m_ElementMeshes[21].setScale(scale,scale,scale);
    m_ElementMeshes[22] = (GenaMesh)g1.find(25000).duplicate();
    m_ElementMeshes[22].setScale(scale,scale,scale);

    m_SelectionMeshes[3] = (GenaMesh)g1.find(1000).duplicate();
    m_SelectionMeshes[3].setScale(scale,scale,scale);
    m_SelectionMeshes[4] = (GenaMesh)g1.find(20000).duplicate();
    m_SelectionMeshes[4].setScale(scale,scale,scale);
    m_SelectionMeshes[0] = (GenaMesh)g1.find(22000).duplicate();
    m_SelectionMeshes[0].setScale(scale,scale,scale);
    m_SelectionMeshes[2] = (GenaMesh)g1.find(23000).duplicate();
    m_SelectionMeshes[2].setScale(scale,scale,scale);

    m_BlockMeshes[0] = (GenaMesh)g1.find(2000).duplicate();
    m_BlockMeshes[0].setScale(scale,scale,scale);
    m_BlockMeshes[1] = (GenaMesh)g1.find(3000).duplicate();
    m_BlockMeshes[1].setScale(scale,scale,scale);
    m_BlockMeshes[2] = (GenaMesh)g1.find(4000).duplicate();
    m_BlockMeshes[2].setScale(scale,scale,scale);

    m_FrozenMeshes[0] = (GenaMesh)g1.find(18000).duplicate();
    m_FrozenMeshes[0].setScale(scale,scale,scale);
    m_FrozenMeshes[1] = (GenaMesh)g1.find(19000).duplicate();
    m_FrozenMeshes[1].setScale(scale,scale,scale);

    m_ElementMeshes[0] = (GenaMesh)g1.find(5000).duplicate();
    m_ElementMeshes[0].setScale(scale,scale,scale);
    m_ElementMeshes[1] = (GenaMesh)g1.find(6000).duplicate();
    m_ElementMeshes[1].setScale(scale,scale,scale);
    m_ElementMeshes[2] = (GenaMesh)g1.find(7000).duplicate();
    m_ElementMeshes[2].setScale(scale,scale,scale);
    m_ElementMeshes[3] = (GenaMesh)g1.find(8000).duplicate();
    m_ElementMeshes[3].setScale(scale,scale,scale);
    m_ElementMeshes[4] = (GenaMesh)g1.find(9000).duplicate();
    m_ElementMeshes[4].setScale(scale,scale,scale);
    m_ElementMeshes[5] = (GenaMesh)g1.find(10000).duplicate();
    m_ElementMeshes[5].setScale(scale,scale,scale);
    m_ElementMeshes[6] = (GenaMesh)g1.find(11000).duplicate();
    m_ElementMeshes[6].setScale(scale,scale,scale);

    m_CellMeshes[0] = (GenaMesh)g1.find(31000).duplicate();
    m_CellMeshes[0].setScale(scale,scale,scale);
    m_CellMeshes[1] = (GenaMesh)g1.find(32000).duplicate();
    m_CellMeshes[1].setScale(scale,scale,scale);
    m_CellMeshes[2] = (GenaMesh)g1.find(33000).duplicate();
    m_CellMeshes[2].setScale(scale,scale,scale);
    m_CellMeshes[3] = (GenaMesh)g1.find(34000).duplicate();
    m_CellMeshes[3].setScale(scale,scale,scale);
    m_CellMeshes[4] = (GenaMesh)g1.find(35000).duplicate();
    m_CellMeshes[4].setScale(scale,scale,scale);
    m_CellMeshes[5] = (GenaMesh)g1.find(36000).duplicate();
    m_CellMeshes[5].setScale(scale,scale,scale);
    // Slot 6 is copied from the already loaded slot 5 rather than found by a scene id, so it has
    // to come after slot 5 is filled.
    m_CellMeshes[6] = (GenaMesh)m_CellMeshes[5].duplicate();
    m_CellMeshes[6].setScale(scale,scale,scale);
  }

  public static GenaMesh getResourceMesh(){
    // Throws NullPointerException if loadMeshes has not run yet.
    return (GenaMesh)resource.duplicate();
  }

    public static GenaMesh getM_CellMesh(int n){
      return (GenaMesh)m_CellMeshes[n].duplicate();
    }

    /**
     * No duplicate is made here; the caller gets whatever getMeshData returns from the cached
     * template itself.
     */
    public static MeshData getM_CellMeshData(int n){
      return m_CellMeshes[n].getMeshData();
    }

    public static GenaMesh getM_ElementMesh(int n){
      return (GenaMesh)m_ElementMeshes[n].duplicate();
    }

    public static MeshData getM_ElementMeshData(int n){
        return m_ElementMeshes[n].getMeshData();
    }

    public static GenaMesh getM_SelectionMesh(int n){
      return (GenaMesh)m_SelectionMeshes[n].duplicate();
    }

    public static MeshData getM_SelectionMeshData(int n){
      return m_SelectionMeshes[n].getMeshData();
    }

    public static GenaMesh getM_BlockMesh(int n){
      return (GenaMesh)m_BlockMeshes[n].duplicate();
    }

    public static MeshData getM_BlockMeshData(int n){
      return m_BlockMeshes[n].getMeshData();
    }

    public static GenaMesh getM_FrozenMesh(int n){
      return (GenaMesh)m_FrozenMeshes[n].duplicate();
    }

    public static MeshData getM_FrozenMeshData(int n){
      return m_FrozenMeshes[n].getMeshData();
    }
}
