/*
 * Feeds a RecyclerView one row per ZooEntry, inflating zoo_list_item and caching its image, title
 * and image-strip views in ZooViewHolder. Each bind fades in the strip and loads the entry's main
 * image through Glide behind a placeholder. It then sets the title: a name found in the switch
 * shows its localized string resource, and any other name is shown as stored. Long-click, drag and
 * click listeners are recreated on every bind from the holder, and for clicks also the position.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.bumptech.glide.Glide;
import evvotix.com.sound_ark.R;

public class ZooListAdapter extends RecyclerView.Adapter<ZooListAdapter.ZooViewHolder> {

	/**
	 * Read directly by getItemCount and onBindViewHolder; an item's index here is the row position
	 * handed to ZooItemClickListener.
	 */
	public List<ZooEntry> items;
	public ZooListAdapter(List<ZooEntry> items) {
		this.items = items;
	}
	@NonNull
	@Override
	public ZooViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Parent is passed only for layout params; attachToRoot stays false since RecyclerView
		// adds the row itself.
		View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.zoo_list_item,parent,false);
		return new ZooViewHolder(view);
	}

	@Override
	public int getItemCount() {
		// The row count is the list size, so an empty list shows no rows and a null list throws
		// here.
		return items.size();
	}

	/**
	 * One holder per inflated row; RecyclerView reuses it for different positions, so every bind
	 * must overwrite the state of all three views.
	 */
	public static class ZooViewHolder extends RecyclerView.ViewHolder {
		public ImageView image;
		public TextView title;
		/**
		 * Container for the row's image strip; the fade animation in onBindViewHolder is set on
		 * this view, not on the whole row.
		 */
		public LinearLayout imageList;
		public ZooViewHolder(View itemView) {
			super(itemView);
			// Looked up once per holder, so binding reuses these references instead of searching
			// the view tree each time.
			image=itemView.findViewById(R.id.zoo_list_item_image_view);
			title=itemView.findViewById(R.id.zoo_list_item_title);
			imageList=itemView.findViewById(R.id.image_list_view);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull ZooViewHolder holder, int position) {
		// Each field is read by indexing the list again; position must lie between 0 and
		// getItemCount()-1, or get throws IndexOutOfBoundsException.
		String url=items.get(position).imageUrl;
		List<String> imageUrls=items.get(position).imageUrls;
		String animal=items.get(position).name;
		String set=items.get(position).set;
		// A new animation instance is loaded on every bind, so a recycled row fades its strip in
		// again each time it is shown.
		holder.imageList.setAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(),R.anim.fade_transition_animation));
		// Calling into on a reused ImageView makes Glide drop that view's earlier request, so a
		// recycled row does not end up with the previous entry's picture; the placeholder shows
		// until the new image arrives.
		Glide.with(holder.itemView.getContext()).load(url).placeholder(R.drawable.loading_image).listener(new PlaceholderImageListener(holder,url)).into(holder.image);
		// -1 marks "no match"; generated resource ids are positive, so it cannot be mistaken for a
		// real string id.
		int resource=-1;
		//Giving localized title to known animals, others keep their raw name
		switch (animal){

			// Matching is exact and case-sensitive, so "Guinea.Pig" is found but "Guinea.pig"
			// falls through to default and is shown raw. A null name would throw
			// NullPointerException before any case is tried.
			case "Hoopoe":
				resource=R.string.Hoopoe;
				break;
			case "Iguana":
				resource=R.string.Iguana;
				break;
			case "Alligator":
				resource=R.string.Alligator;
				break;
			case "Jackal":
				resource=R.string.Jackal;
				break;
			case "Jaguar":
				resource=R.string.Jaguar;
				break;
			case "Langur":
				resource=R.string.Langur;
				break;
			case "Marmot":
				resource=R.string.Marmot;
				break;
			case "Nilgai":
				resource=R.string.Nilgai;
				break;
			// A dotted name maps to a resource key with an underscore, because resource names must
			// be valid Java identifiers and cannot contain a dot.
			case "Guinea.Pig":
				resource=R.string.Guinea_Pig;
				break;
			case "Parrot":
				resource=R.string.Parrot;
				break;
			case "Pigeon":
				resource=R.string.Pigeon;
				break;
			case "Puffin":
				resource=R.string.Puffin;
				break;
			case "Cheetah":
				resource=R.string.Cheetah;
				break;
			case "Rabbit":
				resource=R.string.Rabbit;
				break;
			case "Vulture":
				resource=R.string.Vulture;
				break;
			case "Serval":
				resource=R.string.Serval;
				break;
			case "Titmouse":
				resource=R.string.Titmouse;
				break;
			case "Rhinoceros":
				resource=R.string.Rhinoceros;
				break;
			case "Toucan":
				resource=R.string.Toucan;
				break;
			case "Turkey":
				resource=R.string.Turkey;
				break;
			case "Turtle":
				resource=R.string.Turtle;
				break;
			case "Weaver":
				resource=R.string.Weaver;
				break;
			case "Meerkat":
				resource=R.string.Meerkat;
				break;
			case "Raccoon":
				resource=R.string.Raccoon;
				break;
			case "Porcupine":
				resource=R.string.Porcupine;
				break;
			case "Cricket":
				resource=R.string.Cricket;
				break;
			case "Redpoll":
				resource=R.string.Redpoll;
				break;
			case "Wagtail":
				resource=R.string.Wagtail;
				break;
			case "Pheasant":
				resource=R.string.Pheasant;
				break;
			// Here the second word is lower case, unlike "Guinea.Pig"; the entry's name must use
			// exactly this spelling and case to be localized.
			case "Komodo.dragon":
				resource=R.string.Komodo_dragon;
				break;
			case "Howler.monkey":
				resource=R.string.Howler_monkey;
				break;
			case "Rooster":
				resource=R.string.Rooster;
				break;
			case "Bullfinch":
				resource=R.string.Bullfinch;
				break;
			case "Hedgehog":
				resource=R.string.Hedgehog;
				break;
			case "Blackbuck":
				resource=R.string.Blackbuck;
				break;
			case "Woodpecker":
				resource=R.string.Woodpecker;
				break;
			case "Chameleon":
				resource=R.string.Chameleon;
				break;
			case "Killer.whale":
				resource=R.string.Killer_whale;
				break;
			case "Orangutan":
				resource=R.string.Orangutan;
				break;
			case "Dolphin":
				resource=R.string.Dolphin;
				break;
			case "Squirrel":
				resource=R.string.Squirrel;
				break;
			case "Scorpio":
				resource=R.string.Scorpio;
				break;
			case "Seagull":
				resource=R.string.Seagull;
				break;
			case "Sandpiper":
				resource=R.string.Sandpiper;
				break;
			case "Reindeer":
				resource=R.string.Reindeer;
				break;
			case "Anteater":
				resource=R.string.Anteater;
				break;
			case "Mockingbird":
				resource=R.string.Mockingbird;
				break;
			case "Sparrow":
				resource=R.string.Sparrow;
				break;
			case "Hippopotamus":
				resource=R.string.Hippopotamus;
				break;
			case "Grizzly.bear":
				resource=R.string.Grizzly_bear;
				break;
			case "Hornbill":
				resource=R.string.Hornbill;
				break;
			case "Mongoose":
				resource=R.string.Mongoose;
				break;
			case "Housefly":
				resource=R.string.Housefly;
				break;
			case "Swallow":
				resource=R.string.Swallow;
				break;
			case "Mosquito":
				resource=R.string.Mosquito;
				break;
			case "Snow.leopard":
				resource=R.string.Snow_leopard;
				break;
			// Short names are matched the same way as long ones. Case order has no effect, since
			// every label is a distinct constant and a duplicate label would not compile.
			case "Bat":
				resource=R.string.Bat;
				break;
			case "Bee":
				resource=R.string.Bee;
				break;
			case "Cat":
				resource=R.string.Cat;
				break;
			case "Cow":
				resource=R.string.Cow;
				break;
			case "Dog":
				resource=R.string.Dog;
				break;
			case "Elk":
				resource=R.string.Elk;
				break;
			case "Emu":
				resource=R.string.Emu;
				break;
			case "Fox":
				resource=R.string.Fox;
				break;
			case "Hen":
				resource=R.string.Hen;
				break;
			case "Owl":
				resource=R.string.Owl;
				break;
			case "Pig":
				resource=R.string.Pig;
				break;
			case "Rat":
				resource=R.string.Rat;
				break;
			case "Yak":
				resource=R.string.Yak;
				break;
			case "Buck":
				resource=R.string.Buck;
				break;
			case "Crow":
				resource=R.string.Crow;
				break;
			case "Dove":
				resource=R.string.Dove;
				break;
			case "Duck":
				resource=R.string.Duck;
				break;
			case "Frog":
				resource=R.string.Frog;
				break;
			case "Goat":
				resource=R.string.Goat;
				break;
			case "Kite":
				resource=R.string.Kite;
				break;
			case "Lama":
				resource=R.string.Lama;
				break;
			case "Lion":
				resource=R.string.Lion;
				break;
			case "Loon":
				resource=R.string.Loon;
				break;
			case "Lynx":
				resource=R.string.Lynx;
				break;
			case "Mose":
				resource=R.string.Mose;
				break;
			case "Myna":
				resource=R.string.Myna;
				break;
			case "Oryx":
				resource=R.string.Oryx;
				break;
			case "Puma":
				resource=R.string.Puma;
				break;
			case "Seal":
				resource=R.string.Seal;
				break;
			case "Swan":
				resource=R.string.Swan;
				break;
			case "Wasp":
				resource=R.string.Wasp;
				break;
			case "Wolf":
				resource=R.string.Wolf;
				break;
			case "Kingfisher":
				resource=R.string.Kingfisher;
				break;
			case "Capybara":
				resource=R.string.Capybara;
				break;
			case "Cardinal":
				resource=R.string.Cardinal;
				break;
			// Adding an animal takes both a case here and a string resource with the matching key;
			// a case naming a missing R.string field does not compile.
			case "Elephant":
				resource=R.string.Elephant;
				break;
			case "Bison":
				resource=R.string.Bison;
				break;
			case "Booby":
				resource=R.string.Booby;
				break;
			case "Camel":
				resource=R.string.Camel;
				break;
			case "Wildebeest":
				resource=R.string.Wildebeest;
				break;
			case "Cobra":
				resource=R.string.Cobra;
				break;
			case "Crane":
				resource=R.string.Crane;
				break;
			case "Eagle":
				resource=R.string.Eagle;
				break;
			case "Gecko":
				resource=R.string.Gecko;
				break;
			case "Heron":
				resource=R.string.Heron;
				break;
			case "Horse":
				resource=R.string.Horse;
				break;
			case "Hyena":
				resource=R.string.Hyena;
				break;
			case "Koala":
				resource=R.string.Koala;
				break;
			case "Lemur":
				resource=R.string.Lemur;
				break;
			case "Otter":
				resource=R.string.Otter;
				break;
			case "Panda":
				resource=R.string.Panda;
				break;
			case "Quail":
				resource=R.string.Quail;
				break;
			case "Robin":
				resource=R.string.Robin;
				break;
			case "Sheep":
				resource=R.string.Sheep;
				break;
			case "Tapir":
				resource=R.string.Tapir;
				break;
			case "Tiger":
				resource=R.string.Tiger;
				break;
			case "Zebra":
				resource=R.string.Zebra;
				break;
			case "Mandrill":
				resource=R.string.Mandrill;
				break;
			case "Chimpanzee":
				resource=R.string.Chimpanzee;
				break;
			case "Black.bear":
				resource=R.string.Black_bear;
				break;
			case "Tropicbird":
				resource=R.string.Tropicbird;
				break;
			case "Armadillo":
				resource=R.string.Armadillo;
				break;
			case "Tasmanian.davil":
				resource=R.string.Tasmanian_davil;
				break;
			case "Nightingale":
				resource=R.string.Nightingale;
				break;
			case "Ostrich":
				resource=R.string.Ostrich;
				break;
			case "Rattelsnake":
				resource=R.string.Rattelsnake;
				break;
			case "Golden.oriole":
				resource=R.string.Golden_oriole;
				break;
			case "Goldfinch":
				resource=R.string.Goldfinch;
				break;
			case "Proboscis.monkey":
				resource=R.string.Proboscis_monkey;
				break;
			case "Spider.monkey":
				resource=R.string.Spider_monkey;
				break;
			case "Panther":
				resource=R.string.Panther;
				break;
			// Blue.Whale keeps its capital W in both the case label and the key, following the
			// same dot-to-underscore rule as the other dotted names.
			case "Blue.Whale":
				resource=R.string.Blue_Whale;
				break;
			case "Sea.lion":
				resource=R.string.Sea_lion;
				break;
			case "Peacock":
				resource=R.string.Peacock;
				break;
			case "Penguin":
				resource=R.string.Penguin;
				break;
			case "Kangaroo":
				resource=R.string.Kangaroo;
				break;
			case "Polar.bear":
				resource=R.string.Polar_bear;
				break;
			case "Rhesus.macaque":
				resource=R.string.Rhesus_macaque;
				break;
			case "Centipede":
				resource=R.string.Centipede;
				break;
			case "Hummingbird":
				resource=R.string.Hummingbird;
				break;
			case "Gazelle":
				resource=R.string.Gazelle;
				break;
			case "Roadrunner":
				resource=R.string.Roadrunner;
				break;
			case "Flamingo":
				resource=R.string.Flamingo;
				break;
			case "Albatross":
				resource=R.string.Albatross;
				break;
			case "Giraffe":
				resource=R.string.Giraffe;
				break;
			case "Dragonfly":
				resource=R.string.Dragonfly;
				break;
			case "Chipmunk":
				resource=R.string.Chipmunk;
				break;
			case "Leopard":
				resource=R.string.Leopard;
				break;
			case "Grasshopper":
				resource=R.string.Grasshopper;
				break;
			case "Gorilla":
				resource=R.string.Gorilla;
				break;
			case "Buffalo":
				resource=R.string.Buffalo;
				break;
			case "Turnstone":
				resource=R.string.Turnstone;
				break;
			case "Platypus":
				resource=R.string.Platypus;
				break;
			case "Avocet":
				resource=R.string.Avocet;
				break;
			case "Baboon":
				resource=R.string.Baboon;
				break;
			case "Beaver":
				resource=R.string.Beaver;
				break;
			case "Bulbul":
				resource=R.string.Bulbul;
				break;
			case "Butterfly":
				resource=R.string.Butterfly;
				break;
			case "Chital":
				resource=R.string.Chital;
				break;
			case "Cicada":
				resource=R.string.Cicada;
				break;
			case "Cuckoo":
				resource=R.string.Cuckoo;
				break;
			case "Donkey":
				resource=R.string.Donkey;
				break;
			case "Capuchin.monkey":
				resource=R.string.Capuchin_monkey;
				break;
			case "Gibbon":
				resource=R.string.Gibbon;
				break;
			// Any name not listed leaves resource at -1; for example, an entry named "Unicorn"
			// keeps its raw name.
			default:
				break;
		}
		// setText(int) resolves the string for the device's current locale at bind time, so a
		// language change shows on the next bind.
		if (resource!=-1) {
			holder.title.setText(resource);
		} else {
			// Unmatched names, dotted ones included, are shown exactly as stored, so "Sea.cow"
			// would appear with its dot.
			holder.title.setText(animal);
		}
		// New listener objects are attached on every bind, replacing the ones left from the row's
		// previous item.
		holder.itemView.setOnLongClickListener(new SpeakTitleLongClickListener(holder));
		// Replaces any drag listener the recycled row had; the new one receives this holder.
		holder.itemView.setOnDragListener(new EmptyDragListener(holder));
		// position is fixed when the row is bound, so a click refers to the right entry only while
		// items keeps the order it had at that bind.
		holder.itemView.setOnClickListener(new ZooItemClickListener(holder,position));
	}
}
