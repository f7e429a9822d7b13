package fr.zalnotro.pluginuhcrdm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Mainuhc extends JavaPlugin{
	public Map<Material,Material> rdmLoots = new HashMap<>();

	boolean hasteyboys = false;

	/*
	 * Breaks a block together with the blocks that depend on it, works out what each one drops
	 * (leaves, nether wart, crops, snow, silk touch and shears are handled by hand),
	 * replaces the drops by their random loot, then removes the blocks and spawns the loot and experience.
	 */
	public void breakBlock(Block block, ItemStack tool, int xp) {
		int x = block.getX();
		int y = block.getY();
		int z = block.getZ();

		List<ItemStack> drops = new ArrayList<>();
		List<ItemStack> finaldrops = new ArrayList<>();

		List<Block> blockstobreak = new ArrayList<>();
		blockstobreak.add(block);
		if(block.getType().equals(Material.LEAVES)||block.getType().equals(Material.LEAVES_2)) {

			double probaapple = 1/200.0;
			double probajungle = 1/40.0;
			double probaleaves = 1/20.0;

			if(probaapple>1)
				probaapple=1;
			if(probajungle>1)
				probajungle=1;
			if(probaleaves>1)
				probaleaves=1;

			double rdm = new Random().nextDouble();
			if(rdm<probaapple) {
				drops.add(new ItemStack(Material.APPLE));
			}
			if(rdm<probajungle&&block.getData()%4==3) {
				drops.add(new ItemStack(Material.SAPLING,1,(short)3));
			}
			if(rdm<probaleaves&&block.getType().equals(Material.LEAVES)&&block.getData()%4!=3) {
				drops.add(new ItemStack(Material.SAPLING,1,(short)(block.getData()%4)));
			}
			if(rdm<probaleaves&&block.getType().equals(Material.LEAVES_2)) {
				drops.add(new ItemStack(Material.SAPLING,1,(short)(4+block.getData()%2)));	
			}
			if(tool!=null&&(tool.getType().equals(Material.SHEARS)||tool.containsEnchantment(Enchantment.SILK_TOUCH))) {
				if(block.getType().equals(Material.LEAVES)) {
					drops.add(new ItemStack(Material.LEAVES,1,(short)(block.getData()%4)));
				}
				if(block.getType().equals(Material.LEAVES_2)) {
					drops.add(new ItemStack(Material.LEAVES_2,1,(short)(4+block.getData()%2)));
				}
			}
		}

		//Définit up
		if(isHoldingBlock(block.getWorld().getBlockAt(x,y+1,z))) {
			for(int ytemp = y;isHoldingBlock(block.getWorld().getBlockAt(x,ytemp+1,z));ytemp++) {
				Block rep = block.getWorld().getBlockAt(x, ytemp+1, z);
				Byte data = rep.getData();
				switch(rep.getType()) {
				case LEVER : case STONE_BUTTON : case WOOD_BUTTON :
					if(data==5||data==6||data==13||data==14)
						blockstobreak.add(rep);
					break;
				case TRAP_DOOR : case IRON_TRAPDOOR :
					if(data<=7)
						blockstobreak.add(rep);
					break;
				default: blockstobreak.add(rep); break;
				}
			}
		}
		//Définit down
		if(isHoldingBlock(block.getWorld().getBlockAt(x,y-1,z))) {
			Block rep = block.getWorld().getBlockAt(x, y-1, z);
			Byte data = rep.getData();
			switch(rep.getType()) {
			case LEVER : case STONE_BUTTON : case WOOD_BUTTON :
				if(
						data==0||data==7||data==8||data==15)
					blockstobreak.add(rep);
				break;
			case TRAP_DOOR : case IRON_TRAPDOOR :
				if(
						data==8||data==9||data==10||data==11)
					blockstobreak.add(rep);
				break;
			default:break;
			}
		}
		//Définit West
		if(isHoldingWall(block.getWorld().getBlockAt(x-1, y, z))) {
			Block rep = block.getWorld().getBlockAt(x-1, y, z);
			Byte data = rep.getData();
			switch(rep.getType()) {
			case TORCH: case REDSTONE_TORCH_OFF: case REDSTONE_TORCH_ON:
				if(data==2)
					blockstobreak.add(rep);
				break;
			case LADDER: case WALL_SIGN: case WALL_BANNER:
				if(data==4||data==10)
					blockstobreak.add(rep);
				break;
			case LEVER: case STONE_BUTTON: case WOOD_BUTTON:
				if(data==2||data==10)
					blockstobreak.add(rep);
				break;
			case TRAP_DOOR: case IRON_TRAPDOOR:
				if(data==2||data==6||data==10||data==14)
					blockstobreak.add(rep);
				break;
			case VINE: case ENDER_PORTAL:
				break;
			case COCOA:
				if(data==3||data==7||data==11)
					blockstobreak.add(rep);
				break;
			case TRIPWIRE_HOOK:
				if(data==1||data==5||data==9||data==13)
					blockstobreak.add(rep);
			case PUMPKIN_STEM: case MELON_STEM:
				if(data==7)
					blockstobreak.add(rep);
				break;
			default:blockstobreak.add(rep); break;
			}
		}

		//Définit East
		if(isHoldingWall(block.getWorld().getBlockAt(x+1, y, z))) {
			Block rep = block.getWorld().getBlockAt(x+1, y, z);
			Byte data = rep.getData();
			switch(rep.getType()) {
			case TORCH: case REDSTONE_TORCH_OFF: case REDSTONE_TORCH_ON:
				if(data==1)
					blockstobreak.add(rep);
				break;
			case LADDER: case WALL_SIGN: case WALL_BANNER:
				if(data==5||data==11)
					blockstobreak.add(rep);
				break;
			case LEVER: case STONE_BUTTON: case WOOD_BUTTON:
				if(data==1||data==9)
					blockstobreak.add(rep);
				break;
			case TRAP_DOOR: case IRON_TRAPDOOR:
				if(data==3||data==7||data==11||data==15)
					blockstobreak.add(rep);
				break;
			case VINE: case ENDER_PORTAL:
				break;
			case COCOA:
				if(data==1||data==5||data==9)
					blockstobreak.add(rep);
				break;
			case TRIPWIRE_HOOK:
				if(data==3||data==7||data==11||data==15)
					blockstobreak.add(rep);
			case PUMPKIN_STEM: case MELON_STEM:
				if(data==7)
					blockstobreak.add(rep);
				break;
			default:blockstobreak.add(rep); break;
			}
		}

		//Définit North
		if(isHoldingWall(block.getWorld().getBlockAt(x, y, z-1))) {
			Block rep = block.getWorld().getBlockAt(x, y, z-1);
			Byte data = rep.getData();
			switch(rep.getType()) {
			case TORCH: case REDSTONE_TORCH_OFF: case REDSTONE_TORCH_ON:
				if(data==4)
					blockstobreak.add(rep);
				break;
			case LADDER: case WALL_SIGN: case WALL_BANNER:
				if(data==1||data==7)
					blockstobreak.add(rep);
				break;
			case LEVER: case STONE_BUTTON: case WOOD_BUTTON:
				if(data==4||data==12)
					blockstobreak.add(rep);
				break;
			case TRAP_DOOR: case IRON_TRAPDOOR:
				if(data==0||data==4||data==8||data==12)
					blockstobreak.add(rep);
				break;
			case VINE: case ENDER_PORTAL:
				break;
			case COCOA:
				if(data==0||data==4||data==8)
					blockstobreak.add(rep);
				break;
			case TRIPWIRE_HOOK:
				if(data==2||data==6||data==10||data==14)
					blockstobreak.add(rep);
			case PUMPKIN_STEM: case MELON_STEM:
				if(data==7)
					blockstobreak.add(rep);
				break;
			default:blockstobreak.add(rep); break;
			}
		}

		//Définit South
		if(isHoldingWall(block.getWorld().getBlockAt(x, y, z+1))) {
			Block rep = block.getWorld().getBlockAt(x, y, z+1);
			Byte data = rep.getData();
			switch(rep.getType()) {
			case TORCH: case REDSTONE_TORCH_OFF: case REDSTONE_TORCH_ON:
				if(data==3)
					blockstobreak.add(rep);
				break;
			case LADDER: case WALL_SIGN: case WALL_BANNER:
				if(data==3||data==9)
					blockstobreak.add(rep);
				break;
			case LEVER: case STONE_BUTTON: case WOOD_BUTTON:
				if(data==3||data==11)
					blockstobreak.add(rep);
				break;
			case TRAP_DOOR: case IRON_TRAPDOOR:
				if(data==1||data==5||data==9||data==13)
					blockstobreak.add(rep);
				break;
			case VINE: case ENDER_PORTAL:
				break;
			case COCOA:
				if(data==2||data==6||data==10)
					blockstobreak.add(rep);
				break;
			case TRIPWIRE_HOOK:
				if(data==0||data==4||data==8||data==12)
					blockstobreak.add(rep);
			case PUMPKIN_STEM: case MELON_STEM:
				if(data==7)
					blockstobreak.add(rep);
				break;
			default:blockstobreak.add(rep); break;
			}
		}

		//Gestion des doors, des hautes fleurs, des lits, des cannes à sucre et des cactus
		int size = blockstobreak.size();
		for(int j=0;j<=size-1;j++) {
			Block tempblock = blockstobreak.get(j);
			if(tempblock.getType().equals(Material.ACACIA_DOOR)|| 
					tempblock.getType().equals(Material.BIRCH_DOOR)||
					tempblock.getType().equals(Material.DARK_OAK_DOOR)||
					tempblock.getType().equals(Material.IRON_DOOR_BLOCK)||
					tempblock.getType().equals(Material.JUNGLE_DOOR)||
					tempblock.getType().equals(Material.SPRUCE_DOOR)||
					tempblock.getType().equals(Material.WOODEN_DOOR)||
					tempblock.getType().equals(Material.DOUBLE_PLANT)||
					tempblock.getType().equals(Material.BED_BLOCK)) {
				Block adja = getAdjacent(tempblock);
				blockstobreak.add(adja);
			}
			if(tempblock.getType().equals(Material.SUGAR_CANE_BLOCK)||tempblock.getType().equals(Material.CACTUS)) {
				List<Block> adja = getAdjacents(tempblock);
				for(Block adjablocs: adja) {
					blockstobreak.add(adjablocs);
				}
			}
		}

		//On remove les doublons
		blockstobreak = enlevedoublons(blockstobreak);

		for(Block tempblock: blockstobreak) {
			boolean naturaldrops = true;

			//Drops des Nether Warts
			if(tempblock.getType().equals(Material.NETHER_WARTS)){
				naturaldrops=false;
				if(tempblock.getData()>=3) {
					double rdm = new Random().nextDouble();
					int amount = -1;
					if(block.equals(tempblock)&&tool!=null&&tool.containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) {
						int lvl = tool.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS);
						if(lvl>0) {
							if(lvl==1) {
								if(rdm<1/4.0) {
									amount=2;
								}
								else if(rdm<2/4.0) {
									amount=3;
								}
								else if(rdm<3/4.0) {
									amount=4;
								}
								else {
									amount=5;
								}
							}

							else if(lvl==2) {
								if(rdm<1/5.0) {
									amount=2;
								}
								else if(rdm<2/5.0) {
									amount=3;
								}
								else if(rdm<3/5.0) {
									amount=4;
								}
								else if(rdm<4/5.0) {
									amount=5;
								}
								else {
									amount=6;
								}
							}

							else if(lvl>=3) {
								if(rdm<1/6.0) {
									amount=2;
								}
								else if(rdm<2/6.0) {
									amount=3;
								}
								else if(rdm<3/6.0) {
									amount = 4;
								}
								else if(rdm<4/6.0) {
									amount = 5;
								}
								else if(rdm<5/6.0) {
									amount=6;
								}
								else {
									amount=7;
								}
							}
						}
					}
					else {
						if(rdm<1/3.0) {
							amount = 2;
						}
						else if(rdm<2/3.0) {
							amount=3;
						}
						else {
							amount=4;
						}
					}
					if(amount!=-1) {
							drops.add(new ItemStack(Material.NETHER_STALK,amount));
					}
				}
				else {
					drops.add(new ItemStack(Material.NETHER_STALK,1));
				}
			}

			//Drops des cultures
			if(tempblock.getType().equals(Material.CROPS)||tempblock.getType().equals(Material.POTATO)||tempblock.getType().equals(Material.CARROT)) {
				naturaldrops=false;
				ItemStack it;
				switch(tempblock.getType()) {
				case CROPS :
					it = new ItemStack(Material.SEEDS);
					break;
				case POTATO :
					it = new ItemStack(Material.POTATO_ITEM);
					break;
				default :
					it = new ItemStack(Material.CARROT_ITEM);
					break;
				}
				switch(it.getType()) {
				case SEEDS :
					if(tempblock.getData()>=7) {
						if(block.equals(tempblock)&&tool!=null&&tool.containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) {
							it.setAmount(new Random().nextInt(4+tool.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS)));
						}
						else{it.setAmount(new Random().nextInt(4));}
						drops.add(new ItemStack(Material.WHEAT));
					}
					else{ it.setAmount(1);}
					break;
				case CARROT_ITEM: case POTATO_ITEM:
					if(tempblock.getData()>=7) {
						if(block.equals(tempblock)&&tool!=null&&tool.containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) {
							it.setAmount(1+new Random().nextInt(4+tool.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS)));
						}
						else{it.setAmount(1+new Random().nextInt(4));}
						if(it.getType().equals(Material.POTATO_ITEM)&&new Random().nextDouble()<1/50.0) {
							drops.add(new ItemStack(Material.POISONOUS_POTATO));
						}
					}
					else{it.setAmount(1);}
					break;
				default:break;
				}
				drops.add(it);
			}

			if(block.equals(tempblock)) {

				//Apparence de la neige au sol
				if(tempblock.getType().equals(Material.SNOW)) { 
					if(tool!=null) {
						if(tool.getType().equals(Material.WOOD_SPADE)||
								tool.getType().equals(Material.STONE_SPADE)||
								tool.getType().equals(Material.IRON_SPADE)||
								tool.getType().equals(Material.GOLD_SPADE)||
								tool.getType().equals(Material.DIAMOND_SPADE)) {
							naturaldrops=false;
							if(tool.containsEnchantment(Enchantment.SILK_TOUCH))
								drops.add(new ItemStack(Material.SNOW));
							else drops.add(new ItemStack(Material.SNOW_BALL,2));
						}
					}
				}

				//Apparence de Silk Touch
				if(tool!=null&&tool.containsEnchantment(Enchantment.SILK_TOUCH)) {
					switch(tempblock.getType()) {
					case STONE :
						if(block.getData()==0) {
							naturaldrops = false;
							drops.add(new ItemStack(block.getType()));
						}
						break;
					case DIRT :
						if(block.getData()==2) {
							naturaldrops = false;
							drops.add(new ItemStack(block.getType(),1,(short)0,(byte)2));
						}
						break;
					case GRASS : case MYCEL :
						naturaldrops = false;
						drops.add(new ItemStack(block.getType()));
						break;
					case GLASS : case STAINED_GLASS : case THIN_GLASS : case STAINED_GLASS_PANE : case ENDER_CHEST : case SEA_LANTERN :
						naturaldrops = false;
						drops.add(new ItemStack(block.getType()));
						break;
					case HUGE_MUSHROOM_1 : case HUGE_MUSHROOM_2 :
						naturaldrops = false;
						drops.add(new ItemStack(block.getType()));
						break;
					case MELON_BLOCK :
						naturaldrops = false;
						drops.add(new ItemStack(block.getType()));
						break;
					case COAL_ORE : case LAPIS_ORE : case DIAMOND_ORE : case REDSTONE_ORE : case GLOWING_REDSTONE_ORE : case EMERALD_ORE : case QUARTZ_ORE :
						naturaldrops = false;
						drops.add(new ItemStack(block.getType()));
						break;
					case BOOKSHELF : case CLAY :
						naturaldrops = false;
						drops.add(new ItemStack(block.getType()));
						break;
					case ICE : case PACKED_ICE: case SNOW_BLOCK :
						naturaldrops = false;
						drops.add(new ItemStack(block.getType()));
						break;
					case GLOWSTONE :
						naturaldrops = false;
						drops.add(new ItemStack(block.getType()));
						break;
					default: break;
					}
				}

				// Drops des Shears
				if(!block.getType().equals(Material.LEAVES)&&!block.getType().equals(Material.LEAVES_2)&&tool!=null&&tool.getType().equals(Material.SHEARS)) { //Les feuilles sont déjà gérées plus haut
					switch(block.getType()) {
					case DEAD_BUSH : 
						naturaldrops = false;
						drops.add(new ItemStack(Material.DEAD_BUSH));
						break;
					case LONG_GRASS : 
						naturaldrops = false;
						drops.add(new ItemStack(block.getType()));
						break;
					case VINE :
						naturaldrops = false;
						drops.add(new ItemStack(block.getType()));
						break;
					case WEB :
						naturaldrops = false;
						drops.add(new ItemStack(block.getType()));
						break;
					default : break;
					}
				}
			}
			if(!tempblock.getType().equals(Material.LEAVES)&&!tempblock.getType().equals(Material.LEAVES_2)) { //Les loots des feuilles sont déjà gérés plus haut
				if(naturaldrops)
					drops.addAll(tempblock.getDrops());
			}
		}

		//Appliquage des drops
		for(int i=0;i<=drops.size()-1;i++) {
			ItemStack it = drops.get(i);
			if(this.rdmLoots.containsKey(it.getType())) { //Si jamais l'item a un item de remplacement
				it.setType(rdmLoots.get(it.getType()));
				boolean isTool = false;
				if(it.getType().equals(Material.WOOD_PICKAXE)||
						it.getType().equals(Material.STONE_PICKAXE)||
						it.getType().equals(Material.GOLD_PICKAXE)||
						it.getType().equals(Material.IRON_PICKAXE)||
						it.getType().equals(Material.DIAMOND_PICKAXE)){
					isTool = true;
				}
				else if(it.getType().equals(Material.WOOD_AXE)||
						it.getType().equals(Material.STONE_AXE)||
						it.getType().equals(Material.GOLD_AXE)||
						it.getType().equals(Material.IRON_AXE)||
						it.getType().equals(Material.DIAMOND_AXE)){
					isTool = true;
				}
				else if(it.getType().equals(Material.WOOD_SPADE)||
						it.getType().equals(Material.STONE_SPADE)||
						it.getType().equals(Material.GOLD_SPADE)||
						it.getType().equals(Material.IRON_SPADE)||
						it.getType().equals(Material.DIAMOND_SPADE)){
					isTool = true;
				}
				if(isTool&&hasteyboys) {
					ItemMeta pickmeta = it.getItemMeta();
					pickmeta.addEnchant(Enchantment.DIG_SPEED, 2, true);
					pickmeta.addEnchant(Enchantment.DURABILITY, 1, true);
					it.setItemMeta(pickmeta);
				}
			}
			finaldrops.add(it);
		}

		//Breaking des blocks
		for(Block allblocks : blockstobreak) {
			allblocks.setType(Material.AIR,false);
		}
		for(Block allblocks : blockstobreak) {
			allblocks.setType(Material.BEDROCK);
			allblocks.setType(Material.AIR);
		}

		//Drops des items
		for(ItemStack loot: finaldrops) {
			dropItem(block.getLocation().getWorld(),block.getLocation(),loot,true);

		}
		//Drops des Xp
		if(xp>0) {
			ExperienceOrb orb = (ExperienceOrb) block.getWorld().spawn(block.getLocation(), ExperienceOrb.class);
			orb.setExperience(xp);
		}
	}
}
